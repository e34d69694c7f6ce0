/*
 * Drives account flows end to end under Robolectric against the local backend that AppTest starts:
 * invite-link consent, startup, SMS login, profile editing and logout. Each test enters through
 * startMain, which launches SplashActivity and then MainActivity with the Intent the splash
 * started. The opens helper walks click-to-next-screen steps, asserting the target class before
 * launching it. Every EventBus message type seen during a test is collected in events, so tests
 * can check which types were posted. The static MyApplication fields dingweiType and dingweiPhone
 * are reset before each test because the tests read them after launching.
 */
package com.brivono.mylocation;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.test.platform.app.InstrumentationRegistry;

import cn.jpush.android.api.JPushInterface;

import com.brivono.mylocation.utils.EventBusUtil;
import com.brivono.mylocation.utils.PreferencesHelper;
import com.brivono.mylocation.view.activity.*;
import com.brivono.mylocation.view.fragment.BaseFragment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

public class AccountTest extends AppTest {
    /**
     * Types of the EventBus messages received while the test runs, in arrival order. Tests only
     * use contains on it, so duplicates do not matter.
     */
    private final List<Integer> events = new ArrayList<>();

    /**
     * Receives messages posted to the default bus. It is registered in listen and unregistered in
     * unlisten, so one test's subscriber never sees another test's events.
     */
    @Subscribe
    public void onEvent(EventBusUtil.Message<?> m) {
        events.add(m.getType());
    }

    @Before
    public void listen() {
        // JUnit runs AppTest's @Before first, and that clears EventBus.defaultInstance. So
        // getDefault here builds a new bus, and this test registers on it.
        EventBus.getDefault().register(this);
        // These static fields survive between tests in the same JVM. inviteLinkSetsConsentForHome
        // expects 0 and null before any link is handled.
        MyApplication.dingweiType = 0;
        MyApplication.dingweiPhone = null;
    }

    @After
    public void unlisten() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Advances the paused main looper's clock by ms and runs the delayed tasks that fall due in
     * that span, such as the 60 s SMS countdown or a 2 s delay.
     */
    private static void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The splash picks the next screen from start. MainActivity is built from the Intent the
     * splash actually started, not a fresh one, so extras such as the invite phone reach it.
     */
    private MainActivity startMain(Intent start) {
        launch(SplashActivity.class, start);
        return launch(MainActivity.class, nextStarted());
    }

    /** 点击 a 中的 id，断言打开的是 cls，并像系统一样启动它 */
    private <T extends Activity> T opens(Activity a, int id, Class<T> cls) {
        // Clears the queued started intents, so nextStarted returns the one this click produced
        // and not one left over from an earlier launch.
        shadowOf(app).clearNextStartedActivities();
        click(a.findViewById(id));
        Intent next = nextStarted();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return launch(cls, next);
    }

    /**
     * Simulates one back key press and returns onKeyDown's result. That result is true for a first
     * press, which shows the exit hint.
     */
    private boolean back(MainActivity main) {
        return main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void inviteLinkSetsConsentForHome() throws Exception {
        // Checks that the manifest routes this link to SplashActivity before the test starts that
        // activity by hand.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("mylocation://invite?phone=13800138000"));
        assertEquals(SplashActivity.class.getName(),
                app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        // An invite link with no phone parameter leaves dingweiType at 0. Only links that carry a
        // phone switch the app to consent mode.
        startMain(new Intent(Intent.ACTION_VIEW, Uri.parse("mylocation://invite")));
        assertEquals(0, MyApplication.dingweiType);
        // With phone=13800138000, dingweiType becomes 1 and the number is stored. MainActivity
        // then shows a consent dialog that names that number.
        MainActivity main = startMain(link);
        assertEquals(1, MyApplication.dingweiType);
        assertEquals("13800138000", MyApplication.dingweiPhone);
        AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        assertEquals("您的好友13800138000通过极速定位获取您的定位信息，点击同意后，对方即可查看!",
                shadowOf(consent).getMessage().toString());
        // Showing the consent dialog must not close MainActivity.
        assertFalse(main.isFinishing());
        // A plain launcher start afterwards puts dingweiType back to 0, so consent mode does not
        // carry over to the next launch.
        startMain(new Intent(Intent.ACTION_MAIN));
        assertEquals(0, MyApplication.dingweiType);
    }

    @Test
    public void mainSavesChargeSetsGuestAliasAndExitsOnDoubleBack() throws Exception {
        MainActivity main = startMain(new Intent(Intent.ACTION_MAIN));
        // Startup posts a type 10001 event asynchronously. Once it arrives, the mylocation
        // preferences must hold free_channel 50.
        await(() -> events.contains(10001));
        assertEquals(50, app.getSharedPreferences("mylocation", 0).getInt("free_channel", 0));
        // Waits until isLinshiLogin reports true. The push alias is set after a delay, so the
        // looper clock is moved on 2 s before the alias is compared.
        await(() -> PreferencesHelper.getInstance().isLinshiLogin());
        later(2000);
        assertEquals(MyApplication.aliasStr, JPushInterface.getAlias());
        // The first back press is consumed and shows the exit-hint toast instead of finishing the
        // activity.
        assertTrue(back(main));
        assertEquals("再按一次退出应用", toast());
        Thread.sleep(2100); // onKeyDown 用的是真实时钟
        // More than 2 s have passed, so the earlier press has expired. This press counts as a new
        // first press and the activity stays open; only the press right after it finishes
        // MainActivity.
        back(main);
        assertFalse(main.isFinishing());
        back(main);
        assertTrue(main.isFinishing());
        // 旋转屏幕重建后仍只有三个页面
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        assertEquals(3, again.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof BaseFragment).count());
    }

    @Test
    public void loginFromMineLogsInAndUpdatesTabs() throws Exception {
        MainActivity main = startMain(new Intent(Intent.ACTION_MAIN));
        // Waits for tryStatus to be loaded at startup, then replaces it with a fixed nine-entry
        // flag array before the mine tab is opened.
        await(() -> MyApplication.tryStatus.length() > 0);
        MyApplication.tryStatus = new JSONArray("['1','1','1','1','1','1','0','1','0']");
        click(main.findViewById(R.id.rbt_mine));
        // While logged out, the settings icon on the mine tab leads to LoginActivity rather than
        // to the setup screen.
        LoginActivity login = opens(main, R.id.img_set, LoginActivity.class);
        EditText phone = login.findViewById(R.id.edit_phone);
        EditText code = login.findViewById(R.id.edit_code);
        TextView send = login.findViewById(R.id.tv_send_code);
        // A ten-digit number is rejected locally with a toast, and no code is requested.
        phone.setText("1391234567");
        click(send);
        assertEquals("请输入正确的手机号", toast());
        phone.setText("13912345678");
        click(send);
        // The backend answers asynchronously and the app fills the code field itself. The filled
        // code must equal the one the server issued for that number.
        await(() -> code.length() > 0);
        assertEquals(server.smsCode("13912345678"), code.getText().toString());
        // Sending a code starts a 60 s countdown on the button. After 60 000 ms of looper time the
        // label returns to its prompt.
        assertEquals("60s", send.getText().toString());
        later(60_000);
        assertEquals("获取验证码", send.getText().toString());

        // Checks run in this order: empty code, then the agreement checkbox, then the server's
        // check of the code.
        String right = code.getText().toString();
        code.setText("");
        click(login.findViewById(R.id.tv_login));
        assertEquals("请输入验证码", toast());
        code.setText(right);
        click(login.findViewById(R.id.tv_login));
        assertEquals("请同意用户协议及隐私政策", toast());
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        // A wrong code brings an error toast from the server and must leave the user logged out.
        code.setText("abc");
        click(login.findViewById(R.id.tv_login));
        await(() -> "验证码错误".equals(toast()));
        assertFalse(PreferencesHelper.getInstance().isLogin());
        code.setText(right);
        // Cleared so that the MainActivity intent fired on success is the next one read.
        shadowOf(app).clearNextStartedActivities();
        click(login.findViewById(R.id.tv_login));
        await(login::isFinishing);
        // A successful login posts type 10006, saves the user with the entered phone, finishes the
        // login screen and starts MainActivity.
        assertTrue(events.contains(10006));
        assertEquals("13912345678", PreferencesHelper.getInstance().getUserInfo().getPhone());
        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // MainActivity is declared singleTask in the manifest, so the running instance receives
        // this intent through onNewIntent, which is delivered by hand below.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, app.getPackageManager().getActivityInfo(next.getComponent(), 0).launchMode);
        // The default nickname is 用户 plus the last four digits of the phone: 5678 for 13912345678.
        assertEquals("用户5678", text(main, R.id.tv_nick_name));
        // Once logged in, the add-care icon opens AddCarePersonActivity instead of the login
        // screen.
        opens(main, R.id.img_add_care, AddCarePersonActivity.class);
        // After the intent is delivered and 2 s of looper time pass, the push alias becomes the
        // user id in place of the guest alias.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, next);
        later(2000);
        assertEquals(PreferencesHelper.getInstance().getUserInfo().getId(), JPushInterface.getAlias());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // 真实解码所选图片
    public void setupEditsProfileAndLogsOut() throws Exception {
        // Logs in through the API, so MainActivity starts as this user without going through the
        // login screens.
        login("13612345678");
        MainActivity main = startMain(new Intent(Intent.ACTION_MAIN));
        click(main.findViewById(R.id.rbt_mine));
        SetupActivity setup = opens(main, R.id.img_set, SetupActivity.class);
        TextView name = setup.findViewById(R.id.tv_nick_name);
        ImageView head = setup.findViewById(R.id.img_head);
        // The default name comes from the last four digits of 13612345678.
        assertEquals("用户5678", name.getText().toString());
        assertNotNull(head.getDrawable());
        // Each row pairs a settings item with a selector for the toast its progress dialog ends
        // with: 0 for clearing the cache, 1 for the update check.
        int[][] rows = {{R.id.ll_clear, 0}, {R.id.ll_check, 1}};
        for (int[] row : rows) {
            click(setup.findViewById(row[0]));
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            // Both dialogs dismiss themselves after a 2 s delay on the looper.
            later(2000);
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertEquals(row[1] == 0 ? "清理完成" : "当前已是最新版本", toast());
        }
        AboutUsActivity about = opens(setup, R.id.ll_about_us, AboutUsActivity.class);
        assertEquals(about.getString(R.string.text_about_us), text(about, R.id.tv_content));

        // Nickname editing is started for a result with request code 1. The edit screen's result
        // intent is handed back to setup by receiveResult below.
        click(setup.findViewById(R.id.ll_change_nickname));
        IntentForResult edit = shadowOf(setup).getNextStartedActivityForResult();
        assertEquals(1, edit.requestCode);
        ChangeNicknameActivity nick = launch(ChangeNicknameActivity.class, edit.intent);
        click(nick.findViewById(R.id.tv_submit));
        assertEquals("请输入昵称", toast());
        ((EditText) nick.findViewById(R.id.edit_content)).setText(" 小明 ");
        click(nick.findViewById(R.id.tv_submit));
        assertTrue(nick.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(nick).getResultCode());
        shadowOf(setup).receiveResult(edit.intent, Activity.RESULT_OK, shadowOf(nick).getResultIntent());
        await(() -> "小明".equals(name.getText().toString()));
        assertEquals("小明", PreferencesHelper.getInstance().getUserInfo().getName());

        // Picking a head image uses request code 188, and the picked image arrives as a file Uri
        // in the result data.
        click(setup.findViewById(R.id.rl_change_head));
        IntentForResult pick = shadowOf(setup).getNextStartedActivityForResult();
        assertEquals(188, pick.requestCode);
        // The decoded PNG bytes are written to the cache directory, so the picker result points at
        // a real, readable file.
        byte[] png = Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==", 0);
        File file = new File(app.getCacheDir(), "head.png");
        Files.write(file.toPath(), png);
        shadowOf(setup).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The upload must end with a .png URL, and downloading that URL must return exactly the
        // picked bytes.
        await(() -> PreferencesHelper.getInstance().getUserInfo().getHeadImgUrl().endsWith(".png"));
        try (InputStream in = new URL(PreferencesHelper.getInstance().getUserInfo().getHeadImgUrl()).openStream()) {
            assertArrayEquals(png, readAll(in));
        }
        await(() -> head.getDrawable() instanceof RoundedBitmapDrawable);
        head.setImageDrawable(null); // 上传被拒时仍预览所选图片
        // Points the base URL at the /off/ path for the second pick. The head view, cleared above,
        // must still end up showing the picked image as a rounded drawable.
        app.getSharedPreferences("settings", 0).edit().putString("server_url", "http://127.0.0.1:" + server.getPort() + "/off/").commit();
        shadowOf(setup).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        await(() -> head.getDrawable() instanceof RoundedBitmapDrawable);

        // Logging out finishes setup, clears the login and posts 10007. MainActivity then shows
        // 立即登录 as the name and 6 placeholder friend rows, and add-care leads to login again.
        click(setup.findViewById(R.id.tv_login_out));
        assertTrue(setup.isFinishing());
        assertFalse(PreferencesHelper.getInstance().isLogin());
        assertTrue(events.contains(10007));
        assertEquals("立即登录", text(main, R.id.tv_nick_name));
        assertEquals(6, ((RecyclerView) main.findViewById(R.id.rev_friend)).getAdapter().getItemCount());
        opens(main, R.id.img_add_care, LoginActivity.class);
    }

    /**
     * Copies the stream one byte at a time until read returns -1. The caller's try-with-resources
     * closes the stream.
     */
    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        for (int b; (b = in.read()) >= 0; ) {
            out.write(b);
        }
        return out.toByteArray();
    }

    @Test
    public void loginLinksOpenTextPagesAndCloseFinishes() throws Exception {
        // While logged out, the agreement and privacy links each open a titled page whose body is
        // the matching string resource. The close icon then finishes the login screen.
        MainActivity main = startMain(new Intent(Intent.ACTION_MAIN));
        click(main.findViewById(R.id.rbt_mine));
        LoginActivity login = opens(main, R.id.img_set, LoginActivity.class);
        AgreementActivity agreement = opens(login, R.id.tv_agreement, AgreementActivity.class);
        assertEquals("用户协议", agreement.getTitle().toString());
        assertEquals(agreement.getString(R.string.text_agreement), text(agreement, R.id.tv_content));
        PrivacyActivity privacy = opens(login, R.id.tv_privacy, PrivacyActivity.class);
        assertEquals("隐私政策", privacy.getTitle().toString());
        assertEquals(privacy.getString(R.string.text_privacy), text(privacy, R.id.tv_content));
        click(login.findViewById(R.id.img_finish));
        assertTrue(login.isFinishing());
    }
}
