/*
 * Shows the user's profile and membership state on a pull-to-refresh screen, and sends taps on its
 * entries to other screens. initView registers with EventBus and onDestroy unregisters, so event()
 * only receives messages between those two calls. initData turns off load-more and calls
 * judgeLogin. judgeLogin either draws the stored user info through initUserInfo or draws a
 * logged-out placeholder, and turns refresh on or off to match. A pull sends two HttpCent requests
 * tagged 1 and 2; their results return through dataBack, which saves and redraws the user or
 * toggles the message dot, and finishBack ends the refresh indicator.
 */
package com.brivono.mylocation.view.fragment;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivono.mylocation.R;
import com.brivono.mylocation.bean.UserInfo;
import com.brivono.mylocation.net.HttpCent;
import com.brivono.mylocation.utils.EventBusUtil;
import com.brivono.mylocation.utils.ImageUtil;
import com.brivono.mylocation.utils.MyGsonUtil;
import com.brivono.mylocation.utils.MyTools;
import com.brivono.mylocation.utils.PreferencesHelper;
import com.brivono.mylocation.utils.SkipUtil;
import com.brivono.mylocation.view.activity.AgreementActivity;
import com.brivono.mylocation.view.activity.ContactListActivity;
import com.brivono.mylocation.view.activity.KfServiceActivity;
import com.brivono.mylocation.view.activity.MembersCenterActivity;
import com.brivono.mylocation.view.activity.MessageActivity;
import com.brivono.mylocation.view.activity.MyPathActivity;
import com.brivono.mylocation.view.activity.LoginActivity;
import com.brivono.mylocation.view.activity.OpinionBackActivity;
import com.brivono.mylocation.view.activity.PrivacyActivity;
import com.brivono.mylocation.view.activity.SetupActivity;
import com.brivono.mylocation.view.activity.UseCourseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * DESCRIPTION： 我的页面
 **/

public class MineBlueFragment extends BaseFragment {

    @BindView(R.id.img_head)
    ImageView imgHead;//用户头像

    @BindView(R.id.tv_nick_name)
    TextView tvNickName;//用户昵称

    @BindView(R.id.img_vip)
    ImageView imgVip;//普通会员标识

    @BindView(R.id.img_vip_logo)
    ImageView imgVipLogo;//普通会员标识左部

    @BindView(R.id.tv_member_type)
    TextView tvMemberType;//普通会员标识底部

    @BindView(R.id.tv_tq)
    TextView tvTq;//特权

    @BindView(R.id.tv_dq_time)
    TextView tvDqTime;//到期时间

    @BindView(R.id.img_recharge)
    ImageView imgRecharge;//续费

    @BindView(R.id.img_open)
    ImageView imgOpen;//开通

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.img_message_dot)
    ImageView imgDot;

    @BindView(R.id.ll_top_item)
    LinearLayout llTopItem;

    @BindView(R.id.tv_buy_yj_member)
    TextView tvyjMember;

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        // Only pull-down refresh is used here, so paging stays off.
        refreshLayout.setEnableLoadMore(false);
        setOnRefreshListener(refreshLayout);
        // Runs after the refresh listener is set, so a logged-in user can pull to refresh as soon
        // as the data is first shown.
        judgeLogin();
    }

    /**
     * Reads the stored login flag each time it is called. Refresh is enabled only when logged in,
     * so a logged-out screen never sends the user-info request.
     */
    private void judgeLogin() {
        if (PreferencesHelper.getInstance().isLogin()) {
            refreshLayout.setEnableRefresh(true);
            initUserInfo();

        } else {      //未登录 刷新关闭
            refreshLayout.setEnableRefresh(false);
            // Logged-out state: the default avatar, a login prompt and the open button replace any
            // earlier member display.
            ImageUtil.getInstance().loadCircle(R.mipmap.ic_mine_head, imgHead);
            tvNickName.setText("立即登录");
            imgVip.setVisibility(View.GONE);
            imgVipLogo.setVisibility(View.GONE);
            tvMemberType.setVisibility(View.VISIBLE);
            tvMemberType.setText("登录探索更多黑科技");
            tvDqTime.setText("开通后享受更多权利");
            imgOpen.setVisibility(View.VISIBLE);
            imgRecharge.setVisibility(View.GONE);
        }
    }

    /**
     * The binding class attaches a listener to every id in this list, and each listener forwards
     * here.
     */
    @OnClick({R.id.ll_login, R.id.img_recharge, R.id.img_open, R.id.img_buy, R.id.tv_buy_yj_member,
            R.id.tv_care_list, R.id.img_set, R.id.img_message, R.id.tv_contact_list, R.id.tv_mine_track,
            R.id.tv_jc, R.id.tv_qx, R.id.tv_share, R.id.tv_kf, R.id.tv_privacy, R.id.tv_opinion, R.id.tv_agreement})
    @Override
    public void onClick(View view) {
        // Login is checked at click time, so a login or logout takes effect on the next tap
        // without redrawing.
        if (PreferencesHelper.getInstance().isLogin()) {  //已经登录
            switch (view.getId()) {
                case R.id.img_recharge:   //续费
                case R.id.img_open:      //开通
                // The four purchase entries share one destination and each records "60001" through
                // recordUser.
                case R.id.img_buy:
                case R.id.tv_buy_yj_member:
                    SkipUtil.getInstance(getMContext()).startNewActivity(MembersCenterActivity.class);
                    HttpCent.getInstance(getMContext()).recordUser("60001");
                    break;

                case R.id.img_set:

                    SkipUtil.getInstance(getMContext()).startNewActivity(SetupActivity.class);
                    break;

                case R.id.img_message:
                    SkipUtil.getInstance(getMContext()).startNewActivity(MessageActivity.class);
                    break;

                case R.id.tv_contact_list:
                    SkipUtil.getInstance(getMContext()).startNewActivity(ContactListActivity.class);
                    break;

                case R.id.tv_mine_track:
                    SkipUtil.getInstance(getMContext()).startNewActivity(MyPathActivity.class);
                    break;

                case R.id.tv_opinion:
                    SkipUtil.getInstance(getMContext()).startNewActivity(OpinionBackActivity.class);
                    break;

            }
        } else {
            // While logged out, every entry that needs an account opens LoginActivity instead.
            // Purchase taps still record "60001", so they are counted either way.
            switch (view.getId()) {
                case R.id.ll_login:
                case R.id.img_recharge:   //续费
                case R.id.img_open:      //开通
                case R.id.img_set:
                case R.id.img_message:
                case R.id.img_buy:
                case R.id.tv_buy_yj_member:
                case R.id.tv_contact_list:
                case R.id.tv_mine_track:
                case R.id.tv_opinion:
                    if (view.getId() == R.id.img_recharge || view.getId() == R.id.img_open || view.getId() == R.id.img_buy||view.getId()==R.id.tv_buy_yj_member)
                        HttpCent.getInstance(getMContext()).recordUser("60001");

                    SkipUtil.getInstance(getMContext()).startNewActivity(LoginActivity.class);
                    break;
            }
        }

        // Runs whatever the login state; these ids appear in neither switch above, so a tap is
        // handled by only one of the switches.
        switch (view.getId()) {
            case R.id.tv_jc:
                SkipUtil.getInstance(getMContext()).startNewActivity(UseCourseActivity.class);
                break;
            case R.id.tv_qx:
                // Opens the system settings page for this app.
                gotoMiuiPermission();
                break;
            case R.id.tv_share:
                MyTools.share();
                break;
            case R.id.tv_kf:
                SkipUtil.getInstance(getMContext()).startNewActivity(KfServiceActivity.class);
                break;
            case R.id.tv_privacy:
                SkipUtil.getInstance(getMContext()).startNewActivity(PrivacyActivity.class);
                break;
            case R.id.tv_agreement:
                SkipUtil.getInstance(getMContext()).startNewActivity(AgreementActivity.class);
                break;
        }
    }

    /**
     * Delivered on the main thread because every branch touches views. 10004 re-queries messages,
     * 10001 redraws from stored info, and 10006 and 10007 rerun the full login check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventBusUtil.Message msg) {
        switch (msg.getType()) {
            case 10004:
                HttpCent.getInstance(getMContext()).isHaveMessage(this, 2);
                break;
            case 10001:
                initUserInfo();
                break;
            case 10006:
            case 10007:
                judgeLogin();
                break;

        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        refreshData();
    }

    /**
     * Both requests pass this fragment as the callback, with the tags 1 and 2 that dataBack
     * switches on.
     */
    private void refreshData() {
        HttpCent.getInstance(getMContext()).getUserInfoById(this, 1);
        HttpCent.getInstance(getMContext()).isHaveMessage(this, 2);
    }


    @Override
    public void dataBack(Object object, int type) {
        super.dataBack(object, type);
        switch (type) {
            case 1:
                // Saved first; initUserInfo then redraws through getUserInfo().
                saveUserInfo(MyGsonUtil.getBeanByJson(object, UserInfo.class));
                initUserInfo();

                // Posts type 10001 with true, the same type that event() handles by calling
                // initUserInfo.
                new EventBusUtil<>().post(10001, true);
                break;
            case 2://是否有新消息
                // The response is cast to String. Only "true", in any case, shows the dot; any
                // other text hides it, and an object that is not a String throws
                // ClassCastException.
                boolean update = Boolean.parseBoolean((String) object);
                if (update) {
                    imgDot.setVisibility(View.VISIBLE);
                } else {
                    imgDot.setVisibility(View.GONE);
                }

                break;

        }
    }

    @Override
    public void finishBack() {
        super.finishBack();
        // Stops the refresh indicator once the requests finish.
        setRefreshComplete(refreshLayout);
    }


    /**
     * isMember == 1 shows the VIP icons, the expiry date and the renew button. Any other value
     * shows the member-type label and the open button. For example, with isMember 0 the label
     * reads "普通会员", the date line reads "开通后享受更多权利" and imgOpen is visible.
     */
    public void initUserInfo() {
        // Falls back to ic_mine_head when the URL image cannot be used.
        ImageUtil.getInstance().loadCircle(getUserInfo().getHeadImgUrl(), imgHead, R.mipmap.ic_mine_head);
        tvNickName.setText(getUserInfo().getName());
        imgVip.setVisibility(getUserInfo().getIsMember() == 1 ? View.VISIBLE : View.GONE);
        imgVipLogo.setVisibility(getUserInfo().getIsMember() == 1 ? View.VISIBLE : View.GONE);
        tvMemberType.setVisibility(getUserInfo().getIsMember() == 1 ? View.GONE : View.VISIBLE);
        tvMemberType.setText(getUserInfo().getIsMember() == 0 ? "普通会员" : "");
        tvDqTime.setText(getUserInfo().getIsMember() == 1 ? "到期时间：" + getUserInfo().getMemberEndTime() : "开通后享受更多权利");
        imgOpen.setVisibility(getUserInfo().getIsMember() == 1 ? View.GONE : View.VISIBLE);
        imgRecharge.setVisibility(getUserInfo().getIsMember() == 1 ? View.VISIBLE : View.GONE);
    }

    private void gotoMiuiPermission() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getMActivity().getPackageName(), null));
        // Started from the host activity, so request code 1 comes back to that activity's
        // onActivityResult, not to this fragment.
        getMActivity().startActivityForResult(intent, 1);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_blue_mine;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in initView, so the bus no longer holds this fragment after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }


}
