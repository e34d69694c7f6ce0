/*
 * Base class for the Robolectric app tests. Each test gets a new local BackendServer on a free
 * port, and the app's server_url preference is pointed at it before any activity starts. Helpers
 * drive the main looper: click and launch idle it once, while await and settle idle and sleep
 * repeatedly so replies from network threads can be delivered. login performs the SMS-code login
 * through HttpCent and saves the user the same way the app does.
 */
package com.brivono.mylocation;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;

import com.brivono.mylocation.bean.UserInfo;
import com.brivono.mylocation.myInterface.DataCallBack;
import com.brivono.mylocation.net.HttpCent;
import com.brivono.mylocation.utils.MyGsonUtil;
import com.brivono.mylocation.utils.PreferencesHelper;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 每个测试都连着本机上的后台替身运行 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected BackendServer server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Port 0 lets the server choose a free port, which getPort reads back.
        server = new BackendServer(0);
        server.start();
        app.getSharedPreferences("settings", 0).edit()
                .putString("server_url", "http://127.0.0.1:" + server.getPort() + "/").commit();
        // ButterKnife's click debounce keeps a static enabled flag that a posted task resets.
        // Forcing it to true means the first click of a test is not ignored.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        // 上个测试的界面还订阅着默认 EventBus：换一个新的
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 请求在后台线程上跑：反复空转主线程直到条件成立 */
    protected static void await(Callable<Boolean> condition) throws Exception {
        // Up to 300 rounds with 20 ms sleeps, about 6 s plus idle time, before the test fails.
        for (int i = 0; i < 300; i++) {
            idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not met");
    }

    /** 等在途的请求和回复到齐 */
    protected static void settle() throws Exception {
        // Ten rounds of a 30 ms sleep followed by an idle, about 300 ms in all, with no condition
        // to check.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            idle();
        }
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    protected <T extends Activity> T launch(Class<T> cls, Intent intent) {
        // setup runs create, start, resume and visible. Idling afterwards runs anything those
        // steps posted.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    /** 走短信验证码登录，并像 LoginActivity 一样保存用户 */
    protected UserInfo login(String phone) throws Exception {
        // Holds the latest reply. Every callback except finishBack stores its argument, so an
        // error or a failure also ends the wait.
        Object[] reply = new Object[1];
        DataCallBack cb = new DataCallBack() {
            public void finishBack() { }
            public void errorBack(String error) { reply[0] = error; }
            public void dataBack(Object object, int type) { reply[0] = object; }
            public void failBack(Object object, int type) { reply[0] = object; }
        };
        HttpCent.getInstance(app).getSmsCode(phone, cb, 1);
        await(() -> reply[0] != null);
        // Cleared between the two requests, so the second await waits for the login reply and not
        // the SMS one.
        reply[0] = null;
        // The code is read from the backend itself, not from an SMS on the device.
        HttpCent.getInstance(app).login(phone, server.smsCode(phone), cb, 2);
        await(() -> reply[0] != null);
        UserInfo user = MyGsonUtil.getBeanByJson(reply[0], UserInfo.class);
        PreferencesHelper.getInstance().saveUserInfo(user);
        return user;
    }
}
