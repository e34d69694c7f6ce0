/*
 * Tests the locate tab, WeChat and QQ invites, consent records, phone lookup and the friend and
 * own track pages against the shared test backend. State passes between steps through the
 * backend's stores, the user saved in PreferencesHelper, and the static MyApplication fields
 * tryStatus, dingweiPhone and dingweiType. Helpers turn callback requests into blocking calls,
 * launch activities by following the intent each click starts, and confirm dialogs. The four
 * numbers play fixed roles: the current user, a friend added as a care person, a logged-in
 * stranger who is not a friend, and a number never registered.
 */
package com.brivono.mylocation;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.*;

import com.amap.api.maps.*;
import com.amap.api.maps.model.Marker;
import com.amap.api.track.AMapTrackClient;
import com.brivono.mylocation.bean.UserInfo;
import com.brivono.mylocation.myInterface.DataCallBack;
import com.brivono.mylocation.net.HttpCent;
import com.brivono.mylocation.utils.*;
import com.brivono.mylocation.view.activity.*;
import com.brivono.mylocation.view.dialog.LocationDialog;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.*;
import java.util.function.Consumer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class LocateTest extends AppTest {
    private static final String ME = "15028580000", FRIEND = "13800130001", STRANGER = "13900210002", NOBODY = "13520000003";
    /**
     * Taken from MyPathActivity so the points seeded with AMapTrackClient.addPoint go to the same
     * service the track page queries.
     */
    private static final long SID = MyPathActivity.SERVICE_ID;

    private HttpCent http() {
        return HttpCent.getInstance(app);
    }

    /**
     * Blocks until the first of dataBack, failBack or errorBack fills the single-slot array;
     * finishBack is ignored. Data comes back as the object's text, failures prefixed "fail " and
     * errors "error ".
     */
    private String call(Consumer<DataCallBack> request) throws Exception {
        Object[] reply = new Object[1];
        request.accept(new DataCallBack() {
            public void finishBack() { }
            public void errorBack(String e) { reply[0] = "error " + e; }
            public void dataBack(Object o, int type) { reply[0] = o; }
            public void failBack(Object o, int type) { reply[0] = "fail " + o; }
        });
        await(() -> reply[0] != null);
        return reply[0].toString();
    }

    private static void save(UserInfo user) {
        PreferencesHelper.getInstance().saveUserInfo(user);
    }

    /**
     * Parses a user reply such as the one from getUserInfoById and stores it as the current user.
     */
    private static void save(String json) {
        save(MyGsonUtil.getBeanByJson(json, UserInfo.class));
    }

    /** 下单，后台记为已付 */
    private void member() throws Exception {
        // Orders plan "1", has the backend mark it paid, then refetches the user so the saved
        // profile reflects the membership.
        JSONObject order = new JSONObject(call(cb -> http().zhiFubaoOrder(cb, 1, "1"))).getJSONObject("order");
        server.payOrder(order.getString("id"));
        save(call(cb -> http().getUserInfoById(cb, 1)));
    }

    /** 好友（当前用户）在首页同意定位：记录归 asker */
    private void consent(String asker, String address, double lat, double lng) throws Exception {
        // The record count is taken first so the wait ends on exactly one new record; note
        // dingweiDuanxin takes longitude before latitude.
        int n = server.stored("records").size();
        MyApplication.dingweiPhone = asker;
        http().dingweiDuanxin(address, lng, lat);
        await(() -> server.stored("records").size() == n + 1);
    }

    /**
     * Builds the ten-entry switch array, varying only positions 1 and 7; status("0", "1") gives
     * 1,0,1,1,1,1,0,1,1,1.
     */
    private static void status(String s1, String s7) {
        MyApplication.tryStatus = new JSONArray(Arrays.asList("1", s1, "1", "1", "1", "1", "0", s7, "1", "1"));
    }

    /** 从桌面图标启动，等渠道配置和收费回复 */
    private MainActivity main() throws Exception {
        // The wait compares references, so it ends only when a new array replaces the one held
        // before launch and free_channel has been stored.
        JSONArray before = MyApplication.tryStatus;
        launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        MainActivity main = launch(MainActivity.class, nextStarted());
        await(() -> MyApplication.tryStatus != before && app.getSharedPreferences("mylocation", 0).contains("free_channel"));
        // Each call takes one pending intent, so this drains the startup ones and later checks see
        // only intents caused by the test's own clicks.
        while (nextStarted() != null) { } // 首页的权限请求
        return main;
    }

    /** 定位页：填 text，点 button */
    private static void press(MainActivity main, int edit, String text, int button) {
        // Selects the friend tab first; passing 0 for edit taps the button without filling any
        // field.
        click(main.findViewById(R.id.rbt_friend));
        if (edit != 0) {
            ((EditText) main.findViewById(edit)).setText(text);
        }
        click(main.findViewById(button));
    }

    private <T extends Activity> T open(MainActivity main, int edit, String text, int button, Class<T> cls) throws Exception {
        press(main, edit, text, button);
        return launch(cls, started(cls));
    }

    /**
     * Waits for the next started intent and checks its target class before handing it back for
     * launching or reading extras.
     */
    private Intent started(Class<?> cls) throws Exception {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = nextStarted()) != null);
        assertEquals(cls.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static AMap map(Activity a) {
        return ((MapView) a.findViewById(R.id.mapView)).getMap();
    }

    private static void assertMarker(Marker m, String title, double lat, double lng) {
        assertEquals(title, m.getTitle());
        assertEquals(lat, m.getPosition().latitude, 1e-9);
        assertEquals(lng, m.getPosition().longitude, 1e-9);
    }

    private static String dialogTitle() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Null when there is no dialog, it is closed, or it has no alertTitle view.
        TextView t = d != null && d.isShowing() ? d.findViewById(R.id.alertTitle) : null;
        return t == null ? null : t.getText().toString();
    }

    /** 提示框的确定 */
    private static void ok() {
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * Tapping the row opens a date picker and then a time picker, each confirmed in turn; the
     * month is zero-based, so 0 is January.
     */
    private static void pick(View row, int y, int mon, int d, int h, int min) {
        click(row);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(y, mon, d);
        ok();
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).updateTime(h, min);
        ok();
    }

    private static void submit(ShowLocationActivity show, String phone) {
        ((EditText) show.findViewById(R.id.edit_phone)).setText(phone);
        click(show.findViewById(R.id.tv_submit));
    }

    /** 查号码：定位框显示一秒 */
    private static void lookup(ShowLocationActivity show, String phone) throws Exception {
        submit(show, phone);
        await(() -> ShadowDialog.getLatestDialog() instanceof LocationDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog locating = ShadowDialog.getLatestDialog();
        // Moving the main looper's clock on by one second must close the locating dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(locating.isShowing());
    }

    @Test
    public void locateTabGatesThenOpensEachWay() throws Exception {
        // With both switches at "0", the phone row is hidden. With position 7 at "1", the record
        // link asks for confirmation before login. A non-member gets the membership dialog, and a
        // 10-digit number such as 2380013000 fails the phone check.
        status("0", "0");
        MainActivity main = main();
        assertEquals(View.GONE, main.findViewById(R.id.dw_shoujihao_ll).getVisibility());
        status("0", "1");
        press(main, 0, null, R.id.tv_record);
        assertNull(nextStarted());
        ok();
        started(LoginActivity.class);
        status("1", "1");
        click(main.findViewById(R.id.tv_use_rule));
        started(LoginActivity.class);
        login(ME);
        press(main, R.id.edit_phone, FRIEND, R.id.img_loc_by_phone);
        assertEquals("开通会员", dialogTitle());
        member();
        press(main, R.id.edit_phone, "2380013000", R.id.img_loc_by_phone);
        assertEquals("请输入正确的手机号", toast());
        press(main, R.id.edit_phone, FRIEND, R.id.img_loc_by_phone);
        assertEquals(FRIEND, started(ShowLocationActivity.class).getStringExtra("data_key1"));
        press(main, R.id.edit_wx, "", R.id.img_loc_by_wx);
        assertEquals("请输入微信号", toast());
        press(main, R.id.edit_qq, "", R.id.img_loc_by_qq);
        assertEquals("请输入QQ号", toast());
        // With position 1 back at "0", the WeChat and QQ buttons each need the prompt confirmed
        // before their page opens.
        status("0", "1");
        press(main, R.id.edit_wx, "wx_friend", R.id.img_loc_by_wx);
        assertNull(nextStarted());
        ok();
        assertEquals("wx_friend", started(WxLocationActivity.class).getStringExtra("data_key1"));
        press(main, R.id.edit_qq, "10001", R.id.img_loc_by_qq);
        ok();
        assertEquals("10001", started(QQLocationActivity.class).getStringExtra("data_key1"));
        click(main.findViewById(R.id.tv_use_rule));
        Activity rule = launch(LocationRuleActivity.class, started(LocationRuleActivity.class));
        assertEquals(app.getString(R.string.text_location_rule), text(rule, R.id.tv_content));
        click(main.findViewById(R.id.tv_record));
        started(LocationRecordListActivity.class);
    }

    @Test
    public void wxQqInviteAndConsentRecord() throws Exception {
        server.setCharge("0");
        UserInfo me = login(ME);
        MainActivity main = main();
        Activity wx = open(main, R.id.edit_wx, "wx_friend", R.id.img_loc_by_wx, WxLocationActivity.class);
        assertEquals("微信号：wx_friend", text(wx, R.id.tv_loc_account));
        Activity qq = open(main, R.id.edit_qq, "10001", R.id.img_loc_by_qq, QQLocationActivity.class);
        assertEquals("QQ号：10001", text(qq, R.id.tv_loc_account));
        click(wx.findViewById(R.id.tv_send_invite));
        // The started intent is a chooser, and the actual send intent is inside it under
        // EXTRA_INTENT.
        Intent send = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        String link = "mylocation://invite?phone=" + ME;
        assertEquals(MyApplication.mFxTitle + " " + link, send.getStringExtra(Intent.EXTRA_TEXT));
        // 好友打开链接并同意
        login(FRIEND);
        // The friend opens the inviter's link through the splash; dingweiPhone is then passed on
        // as the asker, and switching back to the current user lets its record list show the one
        // record.
        launch(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        MyApplication.dingweiType = 0;
        consent(MyApplication.dingweiPhone, "成都市武侯区", 30.57, 104.06);
        save(me);
        JSONArray records = new JSONArray(call(cb -> http().locationRecordList(cb, 1)));
        JSONObject rec = records.getJSONObject(0);
        assertEquals(1, records.length());
        assertEquals(FRIEND + "成都市武侯区", rec.getString("account") + rec.getString("locationAddress"));
    }

    @Test
    public void phoneLookupStatusAndFriendTrack() throws Exception {
        // The friend's terminal gets a saved address and two track points, one hour and half an
        // hour old.
        long tid = 7000003L, now = System.currentTimeMillis();
        login(FRIEND);
        call(cb -> http().editTerminalId(tid, cb, 1));
        call(cb -> http().updateLocationAdress("北京市东城区", 39.91, 116.41, cb, 1));
        AMapTrackClient.addPoint(SID, tid, 39.92, 116.42, now - 3600000L);
        AMapTrackClient.addPoint(SID, tid, 39.93, 116.43, now - 1800000L);
        // Logging in as the stranger registers that number, so its lookup later differs from the
        // never-registered one.
        login(STRANGER);
        // The non-member profile is kept so it can be restored later to hit the membership gate
        // again.
        UserInfo plain = login(ME);
        call(cb -> http().addCarePerson(FRIEND, "老爸", cb, 1));
        member();
        ShowLocationActivity show = open(main(), R.id.edit_phone, FRIEND, R.id.img_loc_by_phone, ShowLocationActivity.class);
        // "1380013000" has only 10 digits, so it is rejected before any lookup.
        submit(show, "1380013000");
        assertEquals("请输入正确的手机号", toast());
        lookup(show, FRIEND);
        assertMarker(map(show).getMarkers().get(0), "最后的定位", 39.9042, 116.4074);
        // A friend found by lookup leads to the track page, titled with the name "老爸" given when
        // the friend was added.
        MyPathActivity track = launch(MyPathActivity.class, started(MyPathActivity.class)); // 好友的轨迹
        assertEquals("老爸的轨迹", track.getTitle().toString());
        assertMarker(map(track).getMarkers().get(0), "最后的定位", 39.91, 116.41);
        click(track.findViewById(R.id.tv_ck_gj));
        await(() -> !map(track).getPolylines().isEmpty());
        // Both seeded points fall inside the page's default window, so one polyline with two
        // points is drawn.
        assertEquals(2, map(track).getPolylines().get(0).getOptions().getPoints().size());

        lookup(show, NOBODY);
        await(() -> "此号码尚未注册".equals(toast()));
        lookup(show, STRANGER);
        await(() -> "此号码尚不是你的好友，快邀请他加入吧".equals(toast()));
        save(plain);
        lookup(show, FRIEND);
        assertEquals("开通会员", dialogTitle());
        // After logging out, submitting a number opens login instead of looking it up.
        PreferencesHelper.getInstance().loginOut();
        submit(show, FRIEND);
        started(LoginActivity.class);
        // 页面暂停时地图不再定位
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // A fresh page with fine location granted must register a location listener on setup and
        // remove it once paused.
        ActivityController<ShowLocationActivity> paused = Robolectric.buildActivity(ShowLocationActivity.class).setup();
        ShadowLocationManager lm = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        assertFalse(lm.getLocationUpdateListeners().isEmpty());
        paused.pause();
        assertTrue(lm.getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void recordListOpensDetailThenMap() throws Exception {
        server.setCharge("0");
        login(FRIEND);
        // The friend consents twice, for two different askers; the current user's list must show
        // only the one made for it.
        consent(ME, "北京市东城区", 39.91, 116.41);
        consent(STRANGER, "上海市黄浦区", 31.23, 121.47);
        login(ME);
        ListView lv = open(main(), 0, null, R.id.tv_record, LocationRecordListActivity.class).findViewById(R.id.lv_record);
        await(() -> lv.getAdapter().getCount() == 1);
        // Index 0 is the first consent, since each consent waits for its record before the next
        // starts.
        JsonObject rec = server.stored("records").get(0).getAsJsonObject();
        String date = rec.get("date").getAsString();
        assertEquals("账号：" + FRIEND + "\n时间：" + date + "\n地址：北京市东城区", lv.getAdapter().getItem(0));
        lv.performItemClick(null, 0, 0);
        Intent detail = started(ShowLocationInfoActivity.class);
        assertEquals(rec.get("id").getAsString(), detail.getStringExtra("data_key1"));
        ShowLocationInfoActivity info = launch(ShowLocationInfoActivity.class, detail);
        await(() -> FRIEND.equals(text(info, R.id.tv_account)));
        assertEquals(date, text(info, R.id.tv_time));
        assertEquals("北京市东城区", text(info, R.id.tv_address));
        click(info.findViewById(R.id.tv_look));
        ShowLocationMapActivity mapPage = launch(ShowLocationMapActivity.class, started(ShowLocationMapActivity.class));
        assertMarker(map(mapPage).getMarkers().get(0), "TA的位置", 39.91, 116.41);
        click(mapPage.findViewById(R.id.img_add));
        started(AddCarePersonActivity.class);
        // 详情没取到时“查看”不打开地图
        ShowLocationInfoActivity none = launch(ShowLocationInfoActivity.class, new Intent(app, ShowLocationInfoActivity.class).putExtra("data_key1", "0"));
        await(() -> "记录不存在".equals(toast()));
        click(none.findViewById(R.id.tv_look));
        assertNull(nextStarted());
    }

    @Test
    public void ownTrackWindowPickersAndPages() throws Exception {
        long tid = 7000005L;
        login(ME);
        save(call(cb -> http().editTerminalId(tid, cb, 1)));
        // 150 points one minute apart from 08:00 on the first day of 2020, each stepping 0.001 in
        // both axes, then one more point 14 hours later at 22:00.
        long t0 = new GregorianCalendar(2020, 0, 1, 8, 0).getTimeInMillis();
        for (int i = 0; i < 150; i++) {
            AMapTrackClient.addPoint(SID, tid, 30 + i / 1000.0, 104 + i / 1000.0, t0 + i * 60000L);
        }
        AMapTrackClient.addPoint(SID, tid, 31, 105, t0 + 14 * 3600000L);
        MainActivity main = main();
        click(main.findViewById(R.id.rbt_mine));
        click(main.findViewById(R.id.tv_mine_track));
        Intent mine = started(MyPathActivity.class);
        long now = System.currentTimeMillis();
        MyPathActivity path = launch(MyPathActivity.class, mine);
        View query = path.findViewById(R.id.tv_ck_gj);
        assertEquals("我自己的轨迹", path.getTitle().toString());
        // The default window is the last three hours, which holds none of the seeded points, so a
        // query shows "暂无轨迹信息".
        assertEquals(MyTimeUtil.getYYMMDDHHMML(now - 3 * 3600000L), text(path, R.id.tv_start_time));
        assertEquals(MyTimeUtil.getYYMMDDHHMML(now), text(path, R.id.tv_end_time));
        click(query);
        await(() -> "暂无轨迹信息".equals(dialogTitle()));
        pick(path.findViewById(R.id.ll_start_time), 2020, 0, 1, 8, 0);
        // 08:00 one day to 08:01 the next is 24 hours and one minute, so the query is refused.
        pick(path.findViewById(R.id.ll_end_time), 2020, 0, 2, 8, 1);
        click(query);
        assertEquals("只能查询24小时区间内的轨迹", toast());
        // 08:00 to 20:00 holds all 150 points, the last at 10:29, and excludes the 22:00 point.
        pick(path.findViewById(R.id.ll_end_time), 2020, 0, 1, 20, 0);
        click(query);
        AMap map = map(path);
        await(() -> !map.getPolylines().isEmpty());
        assertEquals(150, map.getPolylines().get(0).getOptions().getPoints().size());
        List<Marker> markers = map.getMarkers();
        assertEquals(3, markers.size());
        assertMarker(markers.get(0), "轨迹起点", 30, 104);
        // The end marker sits at point 149: 30 + 149/1000 and 104 + 149/1000.
        assertMarker(markers.get(1), "轨迹终点", 30.149, 104.149);
        assertNotNull(markers.get(2).getOptions().getIcon());
    }
}
