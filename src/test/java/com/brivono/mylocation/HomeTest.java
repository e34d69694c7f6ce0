/*
 * Exercises the home tab of MainActivity under Robolectric: the map following the location,
 * address upload, track gathering, the friend list, phone lookup, SOS and the location-sharing
 * toggle. Locations come from the shadow LocationManager through fix and feed, and the geocoder
 * shadow answers every lookup with one fixed address. start launches SplashActivity, then
 * MainActivity from the intent the splash started. It keeps the controller, the activity and the
 * HomeFragment view in fields the other helpers share. answer replies to runtime-permission
 * requests by replaying the result intent they produce, and call and place read backend state to
 * check what the app uploaded.
 */
package com.brivono.mylocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.track.AMapTrackClient;
import com.amap.api.track.query.entity.Point;
import com.brivono.mylocation.bean.CarePersonBean;
import com.brivono.mylocation.bean.UserInfo;
import com.brivono.mylocation.myInterface.DataCallBack;
import com.brivono.mylocation.net.HttpCent;
import com.brivono.mylocation.utils.EventBusUtil;
import com.brivono.mylocation.utils.MyGsonUtil;
import com.brivono.mylocation.utils.PreferencesHelper;
import com.brivono.mylocation.view.activity.*;
import com.brivono.mylocation.view.fragment.HomeFragment;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Consumer;

import backend.BackendServer;
import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public class HomeTest extends AppTest {
    /**
     * The only address the geocoder shadow returns, so friend rows and uploaded places can be
     * compared against it.
     */
    private static final String ADDRESS = "北京市东城区长安街1号";
    /**
     * start(true) grants these permissions together, and locationStopsWithHomeAndSkipsFailedFixes
     * revokes them together.
     */
    private static final String[] PERMS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * Kept so tests can pause, stop, restart and resume MainActivity later.
     */
    private ActivityController<MainActivity> ctl;
    private MainActivity main;
    /**
     * Root view of HomeFragment; v looks up views inside it.
     */
    private View home;
    /**
     * Moved on by 60 s for each fix, so every location is newer than the one before.
     */
    private long time = System.currentTimeMillis();

    @Before
    public void setUp() {
        // dingweiType is static. It is reset so an earlier invite test cannot leave consent mode
        // switched on.
        MyApplication.dingweiType = 0;
        Address a = new Address(Locale.CHINA);
        a.setAddressLine(0, ADDRESS);
        // Every reverse-geocode lookup through the AMap location client's geocoder returns
        // ADDRESS.
        shadowOf(AMapLocationClient.getGeocoder(app)).setFromLocation(Collections.singletonList(a));
    }

    /**
     * Builds a GPS fix with 5 m accuracy, timestamped one minute after the previous fix. For
     * example, the first call gives the start time plus 60000 ms.
     */
    private Location fix(double lat, double lng) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(5);
        l.setTime(time += 60000);
        l.setElapsedRealtimeNanos(time * 1000000); // 系统按间隔丢掉过密的位置
        return l;
    }

    private void feed(Location l) {
        // Delivered to listeners through the shadow manager; idling lets the main-thread callbacks
        // run.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
        idle();
    }

    /** 给出一个已知位置，启动器打开 Splash → Main；grant 时先授予权限 */
    private void start(boolean grant, Intent splash) {
        if (grant) {
            shadowOf(app).grantPermissions(PERMS);
        }
        // Set before launch, so a last known position of 39.91, 116.40 is available at once.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(39.91, 116.40));
        launch(SplashActivity.class, splash);
        // The controller is kept here, unlike in launch, so the lifecycle can be driven later.
        ctl = Robolectric.buildActivity(MainActivity.class, nextStarted()).setup();
        main = ctl.get();
        idle();
        // Finds the fragment by type. If no HomeFragment exists, home stays null and any v lookup
        // fails.
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                home = f.getView();
            }
        }
    }

    private void start(boolean grant) {
        start(grant, new Intent(Intent.ACTION_MAIN));
    }

    /** 回答 RxPermissions 的权限申请 */
    private void answer(boolean grant) {
        // A permission request shows up as an activity started for a result. Its names extra lists
        // the permissions that were asked for.
        ShadowActivity.IntentForResult req = shadowOf(main).getNextStartedActivityForResult();
        String[] names = req.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        int[] results = new int[names.length];
        // One result per requested name: 0 means granted and -1 means denied.
        Arrays.fill(results, grant ? 0 : -1);
        if (grant) {
            // Granting them in the shadow as well keeps later permission checks in line with the
            // reported result.
            shadowOf(app).grantPermissions(names);
        }
        shadowOf(main).receiveResult(req.intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        idle();
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T v(int id) {
        return (T) home.findViewById(id);
    }

    private AMap map() {
        return ((MapView) v(R.id.mapView)).getMap();
    }

    /** 好友列表每一项：名字|位置 */
    private List<String> friends() {
        RecyclerView rv = v(R.id.rev_friend);
        // RecyclerView creates its children only after layout. A 2000x300 box leaves room for
        // every row the tests expect, such as all six placeholders.
        rv.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 2000, 300);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View c = rv.getChildAt(i);
            out.add(((TextView) c.findViewById(R.id.tv_friend_name)).getText() + "|" + ((TextView) c.findViewById(R.id.tv_friend_location)).getText());
        }
        return out;
    }

    private Intent tapFriend(int i) {
        // Lays the list out first, so child i exists.
        friends();
        click(((RecyclerView) v(R.id.rev_friend)).getChildAt(i));
        return nextStarted();
    }

    private void type(String text) {
        EditText edit = v(R.id.edit_phone);
        // Clearing the field first means a change still fires when the same number is typed a
        // second time.
        edit.setText("");
        edit.setText(text);
        idle();
    }

    private static String tipText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Reads the first child of the dialog's content view, so it only suits tip dialogs whose
        // content starts with a TextView.
        return ((TextView) ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
    }

    private int icon() {
        // The resource id the drawable was created from, compared against R.mipmap.kai and
        // R.mipmap.guan.
        return shadowOf(((ImageView) v(R.id.img_dingwei_type)).getDrawable()).getCreatedFromResId();
    }

    private static void assertStarted(Class<?> cls, Intent intent) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
    }

    /** 以当前用户调一个接口，返回回复 */
    private String call(Consumer<DataCallBack> request) throws Exception {
        // Every callback except finishBack stores its argument and ends the wait. The reply comes
        // back through String.valueOf, so bean replies can be parsed again with MyGsonUtil.
        Object[] reply = new Object[1];
        request.accept(new DataCallBack() {
            public void finishBack() { }
            public void errorBack(String error) { reply[0] = error; }
            public void dataBack(Object object, int type) { reply[0] = object; }
            public void failBack(Object object, int type) { reply[0] = object; }
        });
        await(() -> reply[0] != null);
        return String.valueOf(reply[0]);
    }

    @Test
    public void mapFollowsLocationAndRecenters() throws Exception {
        start(false);
        answer(true);
        // The permissions were requested after start. Granting them lets the map pick up the known
        // 39.91 fix.
        await(() -> map().getMyLocation() != null);
        assertEquals(39.91, map().getMyLocation().latitude, 1e-9);
        assertEquals(39.91, map().getCameraPosition().target.latitude, 1e-9);
        feed(fix(31.23, 121.47));
        assertEquals(121.47, map().getMyLocation().longitude, 1e-9);
        assertEquals(121.47, map().getCameraPosition().target.longitude, 1e-9);
        // Moves the camera away to 20, 100 at zoom 5. The locate button must bring it back to the
        // latest fix, 31.23, at zoom 15.
        map().moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(20, 100), 5, 0, 0)));
        click(v(R.id.img_location));
        CameraPosition p = map().getCameraPosition();
        assertEquals(31.23, p.target.latitude, 1e-9);
        assertEquals(15f, p.zoom, 0);
    }

    @Test
    public void fixUploadsAddressAndReloadsFriends() throws Exception {
        // Of the two logins, the second user stays saved, so me adds friend with the remark 老爸.
        UserInfo friend = login("13800000001");
        UserInfo me = login("13800000002");
        call(cb -> HttpCent.getInstance(app).addCarePerson(friend.getPhone(), "老爸", cb, 1));
        start(true);
        // Row order: me with the uploaded address, then the care person with no location yet, then
        // the add entry.
        await(() -> friends().equals(Arrays.asList("我自己|" + ADDRESS, "老爸|", "添加|")));
        Intent mine = tapFriend(0);
        assertStarted(MyPathActivity.class, mine);
        // Tapping me opens the path screen with no extras. Tapping the friend passes its
        // CarePersonBean under data_key1.
        assertNull(mine.getExtras());
        Intent his = tapFriend(1);
        assertStarted(MyPathActivity.class, his);
        assertEquals(friend.getId(), ((CarePersonBean) his.getSerializableExtra("data_key1")).getId());
        assertStarted(AddCarePersonActivity.class, tapFriend(2));
        // 好友关注我时看到我上传的地址
        PreferencesHelper.getInstance().saveUserInfo(friend);
        // With friend now saved as the current user, adding me returns my bean. Its locationName
        // is the address the app uploaded for me.
        String bean = call(cb -> HttpCent.getInstance(app).addCarePerson(me.getPhone(), "", cb, 1));
        assertEquals(ADDRESS, MyGsonUtil.getBeanByJson(bean, CarePersonBean.class).getLocationName());
    }

    @Test
    public void trackUploadGathersWhileLoggedIn() throws Exception {
        login("13800000003");
        start(true);
        // Terminal and track ids are assigned asynchronously, so the user is fetched again until
        // both ids are positive.
        long[] ids = new long[2];
        await(() -> {
            UserInfo u = MyGsonUtil.getBeanByJson(call(cb -> HttpCent.getInstance(app).getUserInfoById(cb, 1)), UserInfo.class);
            ids[0] = u.getTerminalId();
            ids[1] = u.getTrackId();
            return ids[0] > 0 && ids[1] > 0;
        });
        // The first track point comes from the 39.91 last known fix, and the fed 39.95 fix must
        // follow it.
        await(() -> lastLat(ids[0]) == 39.91);
        feed(fix(39.95, 116.45));
        await(() -> lastLat(ids[0]) == 39.95);
        // 等在途的回复到齐，再像 SetupActivity 一样退出登录：之后不再采集
        settle();
        PreferencesHelper.getInstance().loginOut();
        // Posts type 10007, as the logout path does. After that, a new fix must not add a track
        // point, and the list falls back to six placeholder rows.
        new EventBusUtil<>().post(10007, true);
        idle();
        feed(fix(39.99, 116.49));
        assertEquals(39.95, lastLat(ids[0]), 0);
        assertEquals(6, friends().size());
    }

    /** 后台存下的用户位置：地址|纬度 */
    private String place(UserInfo u) throws Exception {
        // Reads the backend's private users map by reflection while holding the server's lock.
        Field users = BackendServer.class.getDeclaredField("users");
        users.setAccessible(true);
        synchronized (server) {
            JsonObject me = (JsonObject) ((Map<?, ?>) users.get(server)).get(u.getId());
            return me.get("address").getAsString() + "|" + me.get("lat").getAsDouble();
        }
    }

    @Test
    public void locationStopsWithHomeAndSkipsFailedFixes() throws Exception {
        UserInfo me = login("13800000012");
        start(true);
        String first = ADDRESS + "|39.91";
        await(() -> first.equals(place(me)));
        // Pausing and stopping MainActivity must stop location updates, so the fed 31.23 fix
        // leaves the stored place at first.
        ctl.pause().stop();
        feed(fix(31.23, 121.47));
        settle();
        assertEquals(first, place(me));
        // 在设置里收回权限再回来：定位失败，不覆盖已上传的位置
        shadowOf(app).denyPermissions(PERMS);
        // Coming back with the permissions revoked, locating fails and the stored place must still
        // equal first.
        ctl.restart().resume();
        settle();
        assertEquals(first, place(me));
    }

    /** 轨迹替身为该终端存下的最后一个点的纬度 */
    private static double lastLat(long tid) {
        List<Point> points = AMapTrackClient.getPoints(MyPathActivity.SERVICE_ID, tid);
        // Returns 0 when the track stub has no points for the terminal; no awaited latitude is 0.
        return points == null || points.isEmpty() ? 0 : points.get(points.size() - 1).getLat();
    }

    @Test
    public void phoneEntryOpensLookup() throws Exception {
        // With the charge set to 0, the app ends up in free-channel mode, which the test waits for
        // before typing.
        server.setCharge("0");
        login("13800000004");
        start(true);
        await(() -> PreferencesHelper.getInstance().isFreeChannel());
        // Typing a valid eleven-digit number starts the lookup with no submit step, and the number
        // is passed under data_key1.
        type("13900001111");
        Intent show = nextStarted();
        assertStarted(ShowLocationActivity.class, show);
        assertEquals("13900001111", show.getStringExtra("data_key1"));
    }

    @Test
    public void phoneEntryRefusesBadNumbersAndNonMembers() throws Exception {
        login("13800000005");
        start(true);
        // This eleven-digit number is refused with a toast, and nothing is started.
        type("12345678901");
        assertEquals("非法号码,请重新输入", toast());
        assertNull(nextStarted());
        // Without free-channel mode, a valid number brings up a dialog whose positive button opens
        // the members centre.
        type("13900001111");
        AlertDialog vip = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(vip.isShowing());
        vip.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertStarted(MembersCenterActivity.class, nextStarted());
        // Typing ten digits starts nothing; pressing search then shows the phone-format toast.
        type("1390000111");
        ((EditText) v(R.id.edit_phone)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertEquals("请输入正确的手机号", toast());
        assertNull(nextStarted());
    }

    @Test
    public void addCarePersonShowsInFriendList() throws Exception {
        UserInfo friend = login("13800000006");
        login("13800000007");
        start(true);
        // With no care persons, the list shows six placeholder rows, the second labelled 亲爱的.
        // Tapping that row opens AddCarePersonActivity.
        await(() -> friends().size() == 6);
        assertEquals("亲爱的|", friends().get(1));
        AddCarePersonActivity add = launch(AddCarePersonActivity.class, tapFriend(1));
        EditText phone = add.findViewById(R.id.edit_care_phone);
        phone.setText("12345");
        click(add.findViewById(R.id.tv_care_submit));
        assertEquals("请输入正确的手机号", toast());
        // A well-formed number the backend does not know is refused. Next, the friend's number
        // with the remark 老妈 is added and the screen finishes.
        phone.setText("13900000000");
        click(add.findViewById(R.id.tv_care_submit));
        await(() -> "此号码尚未注册".equals(toast()));
        phone.setText(friend.getPhone());
        ((EditText) add.findViewById(R.id.edit_care_remark)).setText("老妈");
        click(add.findViewById(R.id.tv_care_submit));
        await(() -> "添加成功".equals(toast()));
        assertTrue(add.isFinishing());
        // A new fix reloads the list, which then shows the added person with the remark as the
        // name.
        feed(fix(39.92, 116.41));
        await(() -> friends().equals(Arrays.asList("我自己|" + ADDRESS, "老妈|", "添加|")));
    }

    @Test
    public void sosPoliceAndSimulatedCall() throws Exception {
        login("13800000008");
        start(true);
        click(v(R.id.img_sos));
        ContactListActivity contacts = launch(ContactListActivity.class, nextStarted());
        // The contact list starts empty. An added contact shows as the name, two spaces, then the
        // phone.
        await(() -> contacts.findViewById(R.id.tv_contact_empty).getVisibility() == View.VISIBLE);
        ((EditText) contacts.findViewById(R.id.edit_contact_name)).setText("张三");
        ((EditText) contacts.findViewById(R.id.edit_contact_phone)).setText("13900002222");
        click(contacts.findViewById(R.id.tv_contact_add));
        ListView list = contacts.findViewById(R.id.lv_contact);
        await(() -> list.getAdapter().getCount() == 1);
        assertEquals("张三  13900002222", list.getAdapter().getItem(0));
        assertEquals("添加成功", toast());

        // Calling the police asks for confirmation, then for the call permission. Only after both
        // does it start ACTION_CALL to tel:110.
        click(v(R.id.img_call_police));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否拨打110", ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        answer(true);
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:110"), call.getData());

        // The simulated incoming-call screen stays open until the hang-up button is clicked.
        click(v(R.id.img_call_come));
        SimulateCallActivity fake = launch(SimulateCallActivity.class, nextStarted());
        assertFalse(fake.isFinishing());
        click(fake.findViewById(R.id.tv_hang_up));
        assertTrue(fake.isFinishing());
    }

    @Test
    public void locationSharingToggles() throws Exception {
        login("13800000009");
        call(cb -> HttpCent.getInstance(app).isDingwei(cb, 1)); // 服务器上先开启
        start(true);
        // With sharing on, the icon is kai and dingweiKaiguan stays 0. Each tap flips the icon and
        // shows a matching tip.
        await(() -> icon() == R.mipmap.kai);
        assertEquals(0, MyApplication.dingweiKaiguan);
        click(v(R.id.img_dingwei_type));
        await(() -> icon() == R.mipmap.guan);
        assertEquals("您关闭位置共享", tipText());
        click(v(R.id.img_dingwei_type));
        await(() -> icon() == R.mipmap.kai);
        assertEquals("您开启位置共享", tipText());
    }

    @Test
    public void consentSendsLocationToFriend() throws Exception {
        UserInfo friend = login("13800000010");
        UserInfo me = login("13800000011");
        // Opening through the invite link with the friend's phone shows the consent dialog before
        // any permission is granted.
        start(false, new Intent(Intent.ACTION_VIEW, Uri.parse("mylocation://invite?phone=" + friend.getPhone())));
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您的好友" + friend.getPhone() + "通过极速定位获取您的定位信息，点击同意后，对方即可查看!", shadowOf(dialog).getMessage().toString());
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick(); // 还没有定位
        idle();
        // Confirming with no fix yet keeps the dialog open and shows a wait toast.
        assertTrue(dialog.isShowing());
        assertEquals("正在定位，请稍后再确认", toast());
        answer(true);
        // After the permission is granted, six list rows show the home screen has loaded.
        // Confirming now closes the dialog and stores one record.
        await(() -> friends().size() == 6);
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        await(() -> server.stored("records").size() == 1);
        // Viewed as the friend, the record row starts with my phone on its first line and ends
        // with ADDRESS on its last.
        PreferencesHelper.getInstance().saveUserInfo(friend);
        LocationRecordListActivity records = launch(LocationRecordListActivity.class, new Intent(app, LocationRecordListActivity.class));
        ListView list = records.findViewById(R.id.lv_record);
        await(() -> list.getAdapter().getCount() == 1);
        String row = (String) list.getAdapter().getItem(0);
        assertTrue(row, row.startsWith("账号：" + me.getPhone() + "\n") && row.endsWith("\n地址：" + ADDRESS));
    }

    @Test
    public void channelFlagHidesPhonePanel() throws Exception {
        // With these flags set before launch, the phone lookup panel on home is hidden.
        MyApplication.tryStatus = new JSONArray(Arrays.asList("1", "1", "1", "1", "1", "1", "1", "0", "1", "1"));
        start(false);
        assertEquals(View.GONE, v(R.id.home_rl).getVisibility());
    }

    @Test
    public void loggedOutGetsPlaceholdersAndLogin() throws Exception {
        start(true);
        // While logged out, the list holds fixed placeholder rows with default heads, such as
        // ic_qad for 亲爱的. Every action leads to login, except the sharing toggle, which only shows
        // a tip.
        await(() -> friends().equals(Arrays.asList("我自己|" + ADDRESS, "亲爱的|", "孩子|", "爸爸|", "妈妈|", "添加|")));
        View wife = ((RecyclerView) v(R.id.rev_friend)).getChildAt(1).findViewById(R.id.img_friend_head);
        assertEquals(R.mipmap.ic_qad, shadowOf(((ImageView) wife).getDrawable()).getCreatedFromResId());
        assertStarted(LoginActivity.class, tapFriend(0));
        assertStarted(LoginActivity.class, tapFriend(2));
        type("13900001111");
        assertStarted(LoginActivity.class, nextStarted());
        click(v(R.id.img_sos));
        assertStarted(LoginActivity.class, nextStarted());
        click(v(R.id.img_dingwei_type));
        assertEquals("请登录后操作！", tipText());
        assertNull(nextStarted());
    }

    @Test
    public void refusedPermissionsShowMessage() throws Exception {
        start(false);
        answer(false);
        // Refusing the permissions shows a toast and leaves the map with no location.
        assertEquals("小主请允许权限，不然人家真的干不了活啦", toast());
        assertNull(map().getMyLocation());
    }
}
