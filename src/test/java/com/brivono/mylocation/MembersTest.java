/*
 * Tests the membership center: how the plan list renders, the pay menu and how tryStatus position
 * 6 limits it, the orders the backend stores, the failure and retry dialogs, the return from a pay
 * app, and the page links. open() sets main and ctl, which row, menu and comeBack rely on, so each
 * test calls it first. The tests show membership following the backend's paid flag on the order,
 * not the success the pay SDK reports.
 */
package com.brivono.mylocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.brivono.mylocation.view.activity.AgreementActivity;
import com.brivono.mylocation.view.activity.LocationRuleActivity;
import com.brivono.mylocation.view.activity.MainActivity;
import com.brivono.mylocation.view.activity.MembersCenterActivity;
import com.brivono.mylocation.view.activity.PrivacyActivity;
import com.brivono.mylocation.view.activity.SplashActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MembersTest extends AppTest {
    private static final String FAIL = "支付失败";
    private MainActivity main;
    private ActivityController<MembersCenterActivity> ctl;

    /** 登录后从“我的”点开通，进入会员中心并等套餐列出 */
    private MembersCenterActivity open() throws Exception {
        // Waits until tryStatus has more than six entries, because the pay menu reads position 6.
        login("13800138000");
        launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        main = launch(MainActivity.class, nextStarted());
        click(main.findViewById(R.id.rbt_mine));
        await(() -> MyApplication.tryStatus.length() > 6);
        click(main.findViewById(R.id.img_open));
        // Built through a controller rather than the shared launch so comeBack can later drive its
        // lifecycle.
        ctl = Robolectric.buildActivity(MembersCenterActivity.class, nextStarted()).setup();
        ListView list = ctl.get().findViewById(R.id.vip_data);
        await(() -> list.getChildCount() == 3);
        return ctl.get();
    }

    private View row(int i) {
        // getChildAt gives the view by on-screen position, which matches the plan index while the
        // three rows are unscrolled.
        return ((ListView) ctl.get().findViewById(R.id.vip_data)).getChildAt(i);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** 点套餐，返回弹出的支付菜单 */
    private ListView menu(int row) {
        click(row(row));
        // Tapping a plan selects it and pops an AlertDialog whose list holds the pay choices.
        return ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
    }

    private static void pick(ListView menu, int i) {
        // Position and id are both i; idling afterwards runs the work the choice posted.
        menu.performItemClick(null, i, i);
        idle();
    }

    /** 正显示且含此文字的对话框 */
    private static Dialog showing(String text) {
        // Searches every shown dialog, not only the latest, since a waiting dialog and a failure
        // dialog can both be open; text must equal a TextView's full text.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && has(d.getWindow().getDecorView(), text)) {
                return d;
            }
        }
        return null;
    }

    private static boolean has(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (has(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** 去支付应用再回来 */
    private void comeBack() {
        // Pausing, stopping, restarting and resuming stands for leaving for the pay app and coming
        // back; the tests wait for a result dialog right after.
        ctl.pause().stop().restart().resume();
        idle();
    }

    private JsonObject order(int i) {
        // Orders are indexed in the order they were created.
        return server.stored("orders").get(i).getAsJsonObject();
    }

    @Test
    public void plansListShowsPricesBadgeAndHighlight() throws Exception {
        open();
        View first = row(0), second = row(1);
        assertEquals("月度会员", text(first, R.id.vip_memberMonth));
        assertEquals("畅享全部定位功能一个月", text(first, R.id.vip_des));
        assertEquals("¥ 30", text(first, R.id.vip_price));
        TextView price = first.findViewById(R.id.vip_price);
        // The list price is struck through next to the discounted price.
        assertTrue((price.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("¥ 19.9", text(first, R.id.vip_disPrices));
        // 0.66 matches 19.9 spread over 30 days, which is 0.663, cut to two places.
        assertEquals("仅 0.66 元/天", text(first, R.id.vip_tv_mr));
        assertEquals("仅 0.55 元/天", text(second, R.id.vip_tv_mr));
        assertEquals(View.VISIBLE, first.findViewById(R.id.vip_tuijian).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.vip_tuijian).getVisibility());
        assertEquals(View.GONE, row(2).findViewById(R.id.vip_tuijian).getVisibility());
        click(second);
        // After tapping rows 1 and 2, only the last one tapped takes the gold label colour; the
        // others stay white.
        click(row(2));
        int[] colors = new int[3];
        for (int i = 0; i < 3; i++) {
            colors[i] = ((TextView) row(i).findViewById(R.id.vip_tv_kt)).getCurrentTextColor();
        }
        assertEquals(Color.WHITE, colors[0]);
        assertEquals(Color.WHITE, colors[1]);
        assertEquals(Color.parseColor("#e0ba7c"), colors[2]);
    }

    @Test
    public void payingTakesTheServersWordAndMakesAMember() throws Exception {
        WXAPIFactory.lastSent = null;
        MembersCenterActivity page = open();
        ListView m = menu(0);
        assertEquals(2, m.getCount());
        assertEquals("微信", m.getItemAtPosition(0));
        assertEquals("支付宝", m.getItemAtPosition(1));
        pick(m, 1);
        assertNotNull(showing("即将唤起支付页，请等待！"));
        // The order is not paid on the backend, so the failure dialog follows the waiting one.
        await(() -> showing(FAIL) != null);
        assertEquals("zhifubao", order(0).get("type").getAsString());
        assertEquals("1", order(0).get("planId").getAsString());
        Dialog fail = showing(FAIL);
        click(fail.findViewById(R.id.order_chongxinzhifu));
        // Retrying opens a new failure dialog, but the count below shows it creates no second
        // order.
        await(() -> showing(FAIL) != null && showing(FAIL) != fail);
        assertEquals(1, server.stored("orders").size());
        click(showing(FAIL).findViewById(R.id.order_guanbi));
        assertNull(showing(FAIL));

        pick(menu(1), 0);
        await(() -> WXAPIFactory.lastSent != null);
        JsonObject wx = order(1);
        assertEquals("weixin", wx.get("type").getAsString());
        assertEquals("2", wx.get("planId").getAsString());
        // The WeChat request carries a prepay id of "wx" followed by the order's startTime.
        assertEquals("wx" + wx.get("startTime").getAsString(), ((PayReq) WXAPIFactory.lastSent).prepayId);
        comeBack();
        await(() -> showing(FAIL) != null);
        assertFalse(page.isFinishing());

        // Only after the backend marks the order paid does retrying and coming back bring success
        // and close the page.
        assertTrue(server.payOrder(wx.get("id").getAsString()));
        click(showing(FAIL).findViewById(R.id.order_chongxinzhifu));
        comeBack();
        await(() -> showing("支付成功") != null && page.isFinishing());
        Calendar end = Calendar.getInstance();
        end.add(Calendar.MONTH, 3);
        // Plan 2 gives three months plus one day from today, shown on the mine tab, which then
        // swaps the open button for recharge.
        end.add(Calendar.DATE, 1);
        assertEquals("到期时间：" + new SimpleDateFormat("yyyy-MM-dd").format(end.getTime()),
                ((TextView) main.findViewById(R.id.tv_dq_time)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.img_open).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.img_recharge).getVisibility());
    }

    @Test
    public void menuFollowsChannelAndAlipaysWordAloneMakesNoMember() throws Exception {
        MembersCenterActivity page = open();
        // Position 6 at "2" leaves only WeChat, and at "1" only Alipay; without either, the menu
        // offers both.
        MyApplication.tryStatus.put(6, "2");
        ListView m = menu(0);
        assertEquals(1, m.getCount());
        assertEquals("微信", m.getItemAtPosition(0));
        ShadowDialog.getLatestDialog().dismiss();
        MyApplication.tryStatus.put(6, "1");
        m = menu(0);
        assertEquals(1, m.getCount());
        assertEquals("支付宝", m.getItemAtPosition(0));
        // The pay SDK reports success and the page says so, but after returning it stays open,
        // clears its web cache, and the order stays unpaid.
        PayTask.setNextPaidForTest(true);
        pick(m, 0);
        await(() -> showing("支付成功") != null);
        comeBack();
        WebView web = page.findViewById(R.id.webView);
        await(() -> shadowOf(web).wasClearCacheCalled());
        assertFalse(page.isFinishing());
        assertFalse(order(0).get("paid").getAsBoolean());
    }

    @Test
    public void payButtonsNeedAPlan() throws Exception {
        MembersCenterActivity page = open();
        click(page.findViewById(R.id.wxZhifu));
        assertEquals("请选择vip后支付！", toast());
        // The toasts are reset so the second check reads the toast from the Alipay button rather
        // than the earlier one.
        ShadowToast.reset();
        click(page.findViewById(R.id.zfbZhifu));
        assertEquals("请选择vip后支付！", toast());
        assertNull(showing("即将唤起支付页，请等待！"));
        // Opening the menu for row 2 selects plan 3; dismissing it keeps that choice, so the
        // button then orders plan 3.
        menu(2);
        ShadowDialog.getLatestDialog().dismiss();
        click(page.findViewById(R.id.zfbZhifu));
        await(() -> server.stored("orders").size() == 1);
        assertEquals("3", order(0).get("planId").getAsString());
    }

    @Test
    public void linksOpenTheirPagesAndBackCloses() throws Exception {
        MembersCenterActivity page = open();
        // The three arrays line up by index: each link, the page it opens, and that page's title.
        int[] links = {R.id.vip_tv_hyxy, R.id.vip_tv_xfxy, R.id.vip_tv_ysxy};
        Class<?>[] pages = {AgreementActivity.class, LocationRuleActivity.class, PrivacyActivity.class};
        String[] titles = {"用户协议", "定位规则", "隐私政策"};
        for (int i = 0; i < 3; i++) {
            click(page.findViewById(links[i]));
            Intent next = nextStarted();
            assertEquals(pages[i].getName(), next.getComponent().getClassName());
            Activity shown = launch(pages[i].asSubclass(Activity.class), next);
            assertEquals(titles[i], shown.getTitle().toString());
            shown.onBackPressed();
            assertTrue(shown.isFinishing());
        }
        click(page.findViewById(R.id.img_backs));
        assertTrue(page.isFinishing());
    }
}
