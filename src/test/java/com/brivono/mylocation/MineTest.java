/*
 * Robolectric tests for the "mine" tab of the main screen and the pages reached from it: the
 * header across login, membership and channel flags, where each entry leads, channel config, the
 * ad-gated refund flow and messages. Most tests reach the tab through openMine and drive views
 * with the inherited click and login helpers. They read each started intent from nextStarted, and
 * launch the target activity themselves only when they need to inspect it. Server state is
 * arranged through direct HttpCent calls wrapped by call, or by rewriting the backend's config
 * through reflection before startup. An ad is "watched" by advancing the main looper's clock while
 * its dialog is open, then pressing the dialog's "关闭" text.
 */
package com.brivono.mylocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brivono.mylocation.myInterface.DataCallBack;
import com.brivono.mylocation.net.HttpCent;
import com.brivono.mylocation.utils.EventBusUtil;
import com.brivono.mylocation.utils.PreferencesHelper;
import com.brivono.mylocation.view.activity.*;
import com.brivono.mylocation.view.fragment.FriendInfoFragment;
import com.brivono.mylocation.view.fragment.MineBlueFragment;
import com.brivono.mylocation.view.fragment.MineFragment;
import com.brivono.mylocation.view.fragment.SystemMessageFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAD;
import com.qq.e.comm.managers.GDTADManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.Consumer;

import backend.BackendServer;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * app, server, launch, click, login, await, idle, settle, toast and nextStarted are not declared
 * here and come from AppTest.
 */
public class MineTest extends AppTest {
    /**
     * Expected share title. It is checked in the invite text in entriesOpenTheirPages, and
     * configWithoutRefundOrAdsKeepsThemOff checks that it survives a config.
     */
    private static final String TITLE = "我在用手机定位，你也来试试吧";
    /**
     * Root view of the fragment under test. Only openMine and blueMinePageOpensWhenAttached set
     * it, and v and text search inside it, so they fail before one of those runs.
     */
    private View mine;

    @Before
    public void reset() throws Exception {
        // MyApplication fields are static and outlive a test, so each test restarts from the same
        // share title.
        MyApplication.mFxTitle = TITLE;
        // Clears the ad app id to null. configWithoutRefundOrAdsKeepsThemOff expects it still to
        // be null when the config's adAppId is empty.
        GDTADManager.getInstance().initWith(app, null);
        // Ad length in ms. With this value watchAd(entry, 3000) counts as a complete view, while 0
        // or 100 ms give the "watch it fully" toast.
        ExpressRewardVideoAD.playTimeMs = 3000;
    }

    // 启动器 → 首页 → “我的”，等渠道配置到达
    private MineFragment openMine() throws Exception {
        launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        MainActivity main = launch(MainActivity.class, nextStarted());
        click(main.findViewById(R.id.rbt_mine));
        MineFragment f = null;
        // Keeps the last MineFragment among the manager's fragments. If there is none, f stays
        // null and the next line throws.
        for (Fragment x : main.getSupportFragmentManager().getFragments()) {
            if (x instanceof MineFragment) f = (MineFragment) x;
        }
        mine = f.getView();
        // tryStatus is filled from the channel config, so a non-empty value means the startup
        // config request has been answered.
        await(() -> MyApplication.tryStatus.length() > 0);
        // settle and the drain loop below empty the queue of started intents, so later calls to
        // started see only intents caused by the test's own clicks.
        settle();
        while (nextStarted() != null) ;
        return f;
    }

    private View v(int id) {
        return mine.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) v(id)).getText().toString();
    }

    private Intent started() throws Exception {
        Intent[] i = new Intent[1];
        // A one-slot array lets the lambda keep the intent it polled, because captured locals must
        // be effectively final.
        await(() -> (i[0] = nextStarted()) != null);
        return i[0];
    }

    /**
     * Class name of the activity started by clicking. An intent without a component, such as the
     * permission-settings one, would throw here, which is why tv_qx is read through started
     * directly.
     */
    private String startedClass(View view) throws Exception {
        click(view);
        return started().getComponent().getClassName();
    }

    /**
     * Checks the target class first, then really launches the activity, so the caller can read its
     * views.
     */
    private <T extends Activity> T open(View view, Class<T> cls) throws Exception {
        click(view);
        Intent i = started();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return launch(cls, i);
    }

    private static String content(Activity a) {
        return ((TextView) a.findViewById(R.id.tv_content)).getText().toString();
    }

    /**
     * Passes a callback to one HttpCent request and waits until errorBack, dataBack or failBack
     * stores a value. finishBack is ignored, and the wait ends only on a non-null value, whose
     * toString is returned.
     */
    private String call(Consumer<DataCallBack> request) throws Exception {
        Object[] r = new Object[1];
        request.accept(new DataCallBack() {
            public void finishBack() { }
            public void errorBack(String e) { r[0] = e; }
            public void dataBack(Object o, int t) { r[0] = o; }
            public void failBack(Object o, int t) { r[0] = o; }
        });
        await(() -> r[0] != null);
        return r[0].toString();
    }

    private HttpCent http() {
        return HttpCent.getInstance(app);
    }

    /**
     * Depth-first walk that joins every TextView's text, each followed by "|". A dialog holding
     * one text gives "即将开始播放广告！|", and views that are neither TextView nor ViewGroup add nothing.
     */
    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            sb.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return sb.toString();
    }

    private static String dialogText() {
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /**
     * Depth-first search for the first TextView whose whole text equals the given string, or null
     * if there is none.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View f = find(((ViewGroup) view).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    // 点开广告入口，看 ms 毫秒后点“关闭”
    private void watchAd(View entry, long ms) {
        click(entry);
        // Takes the dialog opened by the click before any time passes, so the close button is
        // looked up in that dialog.
        Dialog ad = ShadowDialog.getLatestDialog();
        // Lets ms of simulated time pass with the ad open. Compared with playTimeMs of 3000, 3000
        // ms is a full view and 0 or 100 ms are not.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        click(find(ad.getWindow().getDecorView(), "关闭"));
    }

    /**
     * Posts an EventBus event with the given type code and true, then idles so subscribers run.
     * The tests use 10007 after login, 10001 after a channel change and 10006 after logout.
     */
    private void post(int type) {
        new EventBusUtil<Boolean>().post(type, true);
        idle();
    }

    /**
     * Reaches the backend's private seed object and replaces its "config" member. Gson's fromJson
     * accepts the unquoted keys and single quotes used by callers. Because config is read at
     * startup, this must run before openMine.
     */
    private void setConfig(String json) throws Exception {
        Field seed = BackendServer.class.getDeclaredField("seed");
        seed.setAccessible(true);
        ((JsonObject) seed.get(server)).add("config", new Gson().fromJson(json, JsonObject.class));
    }

    /**
     * Resource id that Robolectric records for the view's background drawable. Task rows use it to
     * tell the zuorw icon from the yiwanc icon.
     */
    private static int image(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void headerFollowsLoginMemberAndChannel() throws Exception {
        openMine();
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) v(R.id.refreshLayout);
        assertEquals("立即登录", text(R.id.tv_nick_name));
        assertEquals("登录探索更多黑科技", text(R.id.tv_member_type));
        assertEquals(View.VISIBLE, v(R.id.img_open).getVisibility());
        // Logged out, pull-to-refresh is disabled, and the header invites login.
        assertFalse(refresh.isEnabled());

        login("13800138001");
        // After login and event 10007 the nickname is derived from the phone, so 13800138001 shows
        // "用户8001".
        post(10007);
        assertEquals("用户8001", text(R.id.tv_nick_name));
        assertEquals("欢迎使用", text(R.id.tv_member_type));
        assertTrue(refresh.isEnabled());

        // Creates an order through HttpCent and marks it paid directly on the server, so no
        // payment UI is involved.
        String order = call(cb -> http().zhiFubaoOrder(cb, 1, "1"));
        assertTrue(server.payOrder(new JSONObject(order).getJSONObject("order").getString("id")));
        refresh.setRefreshing(true);
        // Fires the private refresh listener the way a pull gesture would. setRefreshing(true)
        // comes first, so the wait below can see the page turn refreshing off when it finishes.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        await(() -> v(R.id.img_recharge).getVisibility() == View.VISIBLE && !refresh.isRefreshing());
        String end = new JSONObject(call(cb -> http().getUserInfoById(cb, 1))).getString("memberEndTime");
        // The expected date is the part of memberEndTime before the first " 00", i.e. without its
        // time of day.
        assertEquals("到期时间：" + end.split(" 00")[0], text(R.id.tv_dq_time));
        assertEquals(View.VISIBLE, v(R.id.img_vip).getVisibility());
        assertEquals(View.GONE, v(R.id.tv_member_type).getVisibility());
        assertEquals(View.GONE, v(R.id.img_open).getVisibility());

        // A free channel value of 100 plus event 10001 hides the whole member row.
        PreferencesHelper.getInstance().saveFreeChannel(100);
        post(10001);
        assertEquals(View.GONE, v(R.id.rl_member_item).getVisibility());
        PreferencesHelper.getInstance().loginOut();
        post(10006);
        assertEquals("立即登录", text(R.id.tv_nick_name));
    }

    @Test
    public void entriesOpenTheirPages() throws Exception {
        openMine();
        // Logged out, every one of these entries leads to LoginActivity instead of its own page.
        for (int id : new int[]{R.id.img_message, R.id.img_open, R.id.img_set, R.id.tv_contact_list,
                R.id.tv_mine_track, R.id.tv_opinion, R.id.ll_login, R.id.tv_tuikuan}) {
            assertEquals(LoginActivity.class.getName(), startedClass(v(id)));
        }
        assertEquals(AgreementActivity.class.getName(), startedClass(v(R.id.tv_agreement)));
        assertEquals(PrivacyActivity.class.getName(), startedClass(v(R.id.tv_privacy)));
        assertEquals(app.getString(R.string.text_kf_service), content(open(v(R.id.tv_kf), KfServiceActivity.class)));
        assertEquals(app.getString(R.string.text_use_course), content(open(v(R.id.tv_jc), UseCourseActivity.class)));
        // The permission entry opens the system app-details screen for this package through an
        // action and a package: URI, without a component.
        click(v(R.id.tv_qx));
        Intent qx = started();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, qx.getAction());
        assertEquals("package:com.brivono.mylocation", qx.getDataString());

        login("13800138002");
        click(v(R.id.tv_share));
        // The share click starts a chooser, and the actual share intent travels in its
        // EXTRA_INTENT.
        Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(TITLE + " mylocation://invite?phone=13800138002", share.getStringExtra(Intent.EXTRA_TEXT));
        // pages and ids are parallel arrays. img_open and img_recharge both lead to
        // MembersCenterActivity once logged in.
        Class<?>[] pages = {MessageActivity.class, MembersCenterActivity.class, MembersCenterActivity.class,
                SetupActivity.class, ContactListActivity.class, MyPathActivity.class};
        int[] ids = {R.id.img_message, R.id.img_open, R.id.img_recharge, R.id.img_set, R.id.tv_contact_list,
                R.id.tv_mine_track};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(pages[i].getName(), startedClass(v(ids[i])));
        }
        OpinionBackActivity op = open(v(R.id.tv_opinion), OpinionBackActivity.class);
        // An empty submit only toasts. Text is then entered, and the activity finishes and the
        // server stores the feedback.
        click(op.findViewById(R.id.tv_submit));
        assertEquals("请输入反馈内容", toast());
        ((TextView) op.findViewById(R.id.edit_content)).setText("定位很准");
        click(op.findViewById(R.id.tv_submit));
        await(op::isFinishing);
        assertEquals("提交成功", toast());
        assertEquals("定位很准", server.stored("feedback").get(0).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void channelConfigAppliedAtStart() throws Exception {
        // The expected tryStatus below is the yingyongbao entry's array, not huawei's. adAppId and
        // adPoId feed the ad manager and ggList.
        setConfig("{data:[{pfTag:'yingyongbao',status:['1','1','1','0','1','1']},{pfTag:'huawei',status:['0']}],"
                + "adAppId:'app7',adPoId:['slot7']}");
        openMine();
        assertEquals("[\"1\",\"1\",\"1\",\"0\",\"1\",\"1\"]", MyApplication.tryStatus.toString());
        assertEquals(View.VISIBLE, v(R.id.tv_tuikuan).getVisibility());
        assertEquals("app7", GDTADManager.getInstance().getAppId());
        assertEquals("[\"slot7\"]", MyApplication.ggList.toString());
        click(v(R.id.tv_share));
        Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("您的好友正通过极速定位获取您的位置信息，点击下方链接后对方可查看您的位置信息",
                share.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void configWithoutRefundOrAdsKeepsThemOff() throws Exception {
        // adAppId is empty here, so even with an adPoId slot the ad id stays null, ggList stays
        // empty and the share title is unchanged.
        setConfig("{data:[{pfTag:'yingyongbao',status:['1','1','1','1','1','0']}],adAppId:'',adPoId:['slot7']}");
        login("13800138003");
        openMine();
        assertEquals(View.GONE, v(R.id.tv_tuikuan).getVisibility());
        assertEquals(null, GDTADManager.getInstance().getAppId());
        assertEquals(0, MyApplication.ggList.length());
        assertEquals(TITLE, MyApplication.mFxTitle);
        // Even after clicking the hidden refund entry and letting two seconds pass, the latest
        // dialog is not showing, so no ad is started.
        click(v(R.id.tv_tuikuan));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void refundEntryPlaysAdThenFollowsTaskState() throws Exception {
        login("13800138004");
        openMine();
        View entry = v(R.id.tv_tuikuan);
        // performClick runs only the click handler, so the loading dialog's text is read before
        // idle runs anything it posted.
        entry.performClick();
        assertEquals("即将开始播放广告！|", dialogText());
        idle();
        // Closing at once, and then after only 100 ms, both give the "watch it fully" toast.
        watchAd(entry, 0);
        assertEquals("请观看完整后操作！", toast());

        // Clears recorded toasts, so the next assertion cannot pass on the identical earlier
        // toast.
        ShadowToast.reset();
        watchAd(entry, 100);
        assertEquals("请观看完整后操作！", toast());
        // The first three full views open the refund application, and the fourth opens the refund
        // info page. After tasks 1 to 3 are completed on the server, a full view opens the
        // application again.
        for (int i = 0; i < 3; i++) {
            watchAd(entry, 3000);
            assertEquals(TuikuanShenqingActivity.class.getName(), started().getComponent().getClassName());
        }
        watchAd(entry, 3000);
        assertEquals(TuikuanInfoActivity.class.getName(), started().getComponent().getClassName());
        for (String id : new String[]{"1", "2", "3"}) call(cb -> http().renwuWancheng(cb, 1, id));
        watchAd(entry, 3000);
        assertEquals(TuikuanShenqingActivity.class.getName(), started().getComponent().getClassName());

        // An empty ad app id makes the next ad request show the load-failure dialog.
        GDTADManager.getInstance().initWith(app, "");
        click(entry);
        assertEquals("广告加载失败,请重新请求！|", dialogText());
    }

    private ListView tasks(TuikuanShenqingActivity a) throws Exception {
        ListView lv = a.findViewById(R.id.lv_renwu);
        // Each poll advances the clock by 20 ms so the list's loading can progress, and stops once
        // all three task rows exist.
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return lv.getChildCount() == 3;
        });
        return lv;
    }

    private View task(ListView lv, int i) {
        return lv.getChildAt(i).findViewById(R.id.zuorenwu);
    }

    @Test
    public void refundTasksAndApplication() throws Exception {
        login("13800138005");
        openMine();
        watchAd(v(R.id.tv_tuikuan), 3000);
        TuikuanShenqingActivity a = launch(TuikuanShenqingActivity.class, started());
        ListView lv = tasks(a);
        assertEquals("完整观看第一个视频", ((TextView) lv.getChildAt(0).findViewById(R.id.renwu_taskname)).getText());
        // Before a full view the task button shows zuorw, and after one it shows yiwanc.
        assertEquals(R.mipmap.zuorw, image(task(lv, 0)));
        watchAd(task(lv, 0), 3000);
        await(() -> image(task(lv, 0)) == R.mipmap.yiwanc);
        // A 100 ms view of task 3 does not complete it.
        watchAd(task(lv, 2), 100);
        assertEquals("请观看完整后才可以完成任务！", toast());
        click(a.findViewById(R.id.tv_submit));
        assertEquals("请输入退款原因", toast());
        ((TextView) a.findViewById(R.id.edit_content)).setText("不想用了");
        // With a reason but unfinished tasks, submitting only toasts, and the server stores no
        // refund.
        click(a.findViewById(R.id.tv_submit));
        await(() -> "请先完成全部任务".equals(toast()));
        assertEquals(0, server.stored("refunds").size());

        watchAd(task(lv, 1), 3000);
        await(() -> image(task(lv, 1)) == R.mipmap.yiwanc);
        assertEquals(R.mipmap.zuorw, image(task(lv, 2)));
        watchAd(task(lv, 2), 3000);
        await(() -> image(task(lv, 2)) == R.mipmap.yiwanc);
        click(a.findViewById(R.id.tv_submit));
        await(a::isFinishing);
        assertEquals("提交成功", toast());
        // After a successful application, a full view from the mine page opens the info page,
        // which shows the reason, time, status and 3/3 tasks.
        watchAd(v(R.id.tv_tuikuan), 3000);
        Intent next = started();
        assertEquals(TuikuanInfoActivity.class.getName(), next.getComponent().getClassName());
        TuikuanInfoActivity info = launch(TuikuanInfoActivity.class, next);
        await(() -> content(info).startsWith("退款原因：不想用了\n申请时间："));
        assertTrue(content(info).endsWith("审核状态：审核中\n\n已完成任务：3/3"));
    }

    private ListView openList(MessageActivity m, int tab, String title) throws Exception {
        MessageListActivity list = open(m.findViewById(tab), MessageListActivity.class);
        assertEquals(title, list.getTitle().toString());
        // The list activity hosts one fragment: FriendInfoFragment for the friend tab,
        // SystemMessageFragment otherwise.
        Fragment page = list.getSupportFragmentManager().getFragments().get(0);
        assertEquals(tab == R.id.rbt_friend ? FriendInfoFragment.class : SystemMessageFragment.class, page.getClass());
        ListView lv = page.getView().findViewById(R.id.lv_message);
        await(() -> lv.getAdapter() != null);
        return lv;
    }

    private static String row(ListView lv, int i) {
        // Builds a fresh row view from the adapter (no recycled view) and returns its texts.
        return texts(lv.getAdapter().getView(i, null, lv));
    }

    @Test
    public void messagesListedByKindAndMarkedRead() throws Exception {
        // The second account adds the first as a care person, which gives 13800138006 one friend
        // message. The test then logs back in as 13800138006.
        login("13800138006");
        login("13900210006");
        call(cb -> http().addCarePerson("13800138006", "家人", cb, 1));
        login("13800138006");
        openMine();
        await(() -> v(R.id.img_message_dot).getVisibility() == View.VISIBLE);
        MessageActivity m = open(v(R.id.img_message), MessageActivity.class);
        assertEquals("true", call(cb -> http().isHaveMessage(cb, 1)));
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) v(R.id.refreshLayout);
        // The test expects this refresh on the mine page to be turned off once the friend list has
        // loaded.
        refresh.setRefreshing(true);

        ListView friends = openList(m, R.id.rbt_friend, "好友消息");
        assertEquals(1, friends.getAdapter().getCount());
        // A row reads as a yyyy-MM-dd HH:mm:ss timestamp, then the message text, each followed by
        // "|".
        assertTrue(row(friends, 0).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\|用户13900210006将您添加为关注人\\|"));
        await(() -> !refresh.isRefreshing());
        // After the list is viewed, the server reports no unread messages and the red dot on the
        // mine page hides.
        assertEquals("false", call(cb -> http().isHaveMessage(cb, 1)));
        await(() -> v(R.id.img_message_dot).getVisibility() == View.GONE);

        ListView sys = openList(m, R.id.rbt_sys_message, "系统消息");
        assertTrue(row(sys, 0).endsWith("|欢迎使用手机定位！|"));
    }

    @Test
    public void blueMinePageOpensWhenAttached() throws Exception {
        launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        MainActivity main = launch(MainActivity.class, nextStarted());
        MineBlueFragment blue = new MineBlueFragment();
        // commitNow creates the fragment's view synchronously, so it can be read on the next line
        // without idling.
        main.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, blue).commitNow();
        mine = blue.getView();
        assertEquals("立即登录", text(R.id.tv_nick_name));
        assertEquals("登录探索更多黑科技", text(R.id.tv_member_type));
        assertEquals("购买永久会员", text(R.id.tv_buy_yj_member));
    }
}
