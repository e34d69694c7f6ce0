/*
 * Shows the user's profile and membership on a pull-to-refresh "mine" screen, sends each menu tap
 * to another screen, and puts a refund request behind a rewarded video ad. initData asks for the
 * channel config (code 4) and, when logged in, calls refreshData for the profile and the message
 * check. Every answer comes back through dataBack, keyed by request code, and finishBack ends the
 * refresh. EventBus messages, subscribed in initView and dropped in onDestroy, redraw the header
 * when login or profile state changes elsewhere. The refund path runs from onClick to
 * initAdManager, then through the ad callbacks to request code 3, and back in dataBack, with
 * mIsOver carrying whether the video was finished.
 */
package com.brivono.mylocation.view.fragment;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kongzue.dialog.interfaces.OnDismissListener;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.brivono.mylocation.MyApplication;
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
import com.brivono.mylocation.view.activity.TuikuanInfoActivity;
import com.brivono.mylocation.view.activity.TuikuanShenqingActivity;
import com.brivono.mylocation.view.activity.UseCourseActivity;
import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAD;
import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAdListener;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.VideoAdValidity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment whose header shows either the stored user's data or a logged-out placeholder, as
 * judgeLogin chooses.
 */
public class MineFragment extends BaseFragment {


    private static final String TAG = "MineFragment";
    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.tv_member_type)
    TextView tvMemberType;
    @BindView(R.id.img_vip)
    ImageView imgVip;
    @BindView(R.id.tv_dq_time)
    TextView tvDqTime;
    @BindView(R.id.img_vip_logo)
    ImageView imgVipLogo;
    @BindView(R.id.img_open)
    TextView imgOpen;
    @BindView(R.id.img_recharge)
    TextView imgRecharge;
    @BindView(R.id.rl_member_item)
    RelativeLayout rlMemberItem;
    @BindView(R.id.tv_tq)
    TextView tvTq;
    @BindView(R.id.img_message_dot)
    ImageView imgDot;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_tuikuan)
    TextView tv_tuikuan;
    /**
     * Only one ad object lives at a time; initAdManager destroys the old one before building the
     * next, and onDestroy releases the last one.
     */
    private ExpressRewardVideoAD mExpressRewardVideoAD;
    private boolean mIsCached;
    private boolean mIsLoaded;
    private EditText mPosIdEt;
    /**
     * Set by onReward or onVideoComplete and read in onClose; only a true value lets the refund
     * check go to the server.
     */
    private boolean mIsOver;

    @Override
    protected int getLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initView() {
        // Must match the unregister in onDestroy, or events would reach a destroyed fragment.
        EventBus.getDefault().register(this);
        try {
            // The refund entry keeps its layout visibility unless index 5 of tryStatus equals the
            // string "1"; a JSON number 1 would not match. An index past the end throws the
            // JSONException caught below. dataBack case 4 repeats this check, because the config
            // may arrive after the view is built.
            if (MyApplication.tryStatus.get(5).equals("1")) {
                tv_tuikuan.setVisibility(View.VISIBLE);
            }
        } catch (JSONException ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void initData() {
        // Only pull-down refresh is used; no paging.
        refreshLayout.setEnableLoadMore(false);
        setOnRefreshListener(refreshLayout);
        // The channel config is fetched whether or not anyone is logged in, because it decides the
        // refund entry and the ad setup.
        HttpCent.getInstance(getMContext()).getChannelConfig(this, 4);
        // Draws the header from local state at once, before any network answer arrives.
        judgeLogin();
        if (PreferencesHelper.getInstance().isLogin()) {
            refreshData();
        }
    }

    /**
     * 判断是否登录，进行页面展示
     */
    private void judgeLogin() {
        // Pull-to-refresh is on only when logged in, because refreshData asks for the current
        // user's data. The logged-out branch resets every header view, so a logout clears any
        // member badges left from before.
        if (PreferencesHelper.getInstance().isLogin()) {
            refreshLayout.setEnableRefresh(true);
            initUserInfo();
        } else {
            refreshLayout.setEnableRefresh(false);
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


    @Override
    @OnClick({R.id.img_set, R.id.img_recharge, R.id.tv_care_list, R.id.tv_contact_list, R.id.tv_mine_track, R.id.tv_jc, R.id.tv_qx, R.id.tv_share,
            R.id.tv_kf, R.id.img_open, R.id.tv_privacy, R.id.tv_opinion, R.id.tv_tuikuan, R.id.img_message, R.id.ll_login, R.id.tv_agreement})
    public void onClick(View view) {
        // Items that need an account open their screen when logged in and open LoginActivity
        // otherwise. The second switch below then runs for every tap.
        if (PreferencesHelper.getInstance().isLogin()) {
            switch (view.getId()) {
                case R.id.img_message://消息列表
                    SkipUtil.getInstance(getMContext()).startNewActivity(MessageActivity.class);
                    break;
                case R.id.img_open:
                case R.id.img_recharge:
                    SkipUtil.getInstance(getMContext()).startNewActivity(MembersCenterActivity.class);///会员中心
                    break;
                case R.id.img_set:
                    SkipUtil.getInstance(getMContext()).startNewActivity(SetupActivity.class);///设置
                    break;
                case R.id.tv_contact_list:///联系人列表
                    SkipUtil.getInstance(getMContext()).startNewActivity(ContactListActivity.class);
                    break;
                case R.id.tv_mine_track:///我的路线
                    SkipUtil.getInstance(getMContext()).startNewActivity(MyPathActivity.class);
                    break;
                case R.id.tv_opinion://意见反馈
                    SkipUtil.getInstance(getMContext()).startNewActivity(OpinionBackActivity.class);
                    break;
                case R.id.tv_tuikuan://退款申请
                    WaitDialog.show((AppCompatActivity) getContext(), "即将开始播放广告！",TipDialog.TYPE.SUCCESS);
                    try {
                        // With an empty ad list only the wait dialog appears and no ad is loaded.
                        if (MyApplication.ggList.length() !=0) {
                            //广告位随机
                            double v = Math.random();//0-1
                            // Math.random is in [0,1), so i runs from 0 to length-1. For example,
                            // with 3 positions and v = 0.72, 3 × 0.72 = 2.16, which truncates to
                            // index 2.
                            int i = (int) (MyApplication.ggList.length() * v);
                            //初始化广点通sdk
                            initAdManager(MyApplication.ggList.getString(i));
                            mExpressRewardVideoAD.setVolumeOn(false);//广告声音控制
                            // Loading is asynchronous: onVideoCached in the listener shows the ad
                            // once its media is ready.
                            mExpressRewardVideoAD.loadAD();
                        }
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        } else {
            switch (view.getId()) {
                case R.id.img_message://消息列表
                case R.id.img_recharge:
                case R.id.img_open:
                case R.id.img_set:
                case R.id.tv_contact_list:///联系人列表
                case R.id.tv_mine_track:///我的路线
                case R.id.tv_opinion://意见反馈
                // ll_login only acts when logged out; when logged in it matches no case in either
                // switch.
                case R.id.ll_login:
                case R.id.tv_tuikuan:
                    SkipUtil.getInstance(getMContext()).startNewActivity(LoginActivity.class);
                    break;
                default:
                    break;
            }
        }

        // Its ids never overlap the first switch, so each tap opens at most one screen. These
        // items work with or without login.
        switch (view.getId()) {
            case R.id.tv_agreement://用户协议
                SkipUtil.getInstance(getMContext()).startNewActivity(AgreementActivity.class);
                break;
            case R.id.tv_privacy://隐私政策
                SkipUtil.getInstance(getMContext()).startNewActivity(PrivacyActivity.class);
                break;
            case R.id.tv_kf:
                SkipUtil.getInstance(getMContext()).startNewActivity(KfServiceActivity.class);
                break;
            case R.id.tv_share:
                MyTools.share();
                break;
            case R.id.tv_jc:
                SkipUtil.getInstance(getMContext()).startNewActivity(UseCourseActivity.class);
                break;
            case R.id.tv_qx:///权限申请
                gotoMiuiPermission();
                break;
            default:
                break;

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventBusUtil.Message message) {
        switch (message.getType()) {
            case 10001:
                initUserInfo();
                break;
            case 10006:
            case 10007:
                judgeLogin();
                break;
            case 10004:
                HttpCent.getInstance(getMContext()).isHaveMessage(this, 2);
                break;
            default:
                break;

        }

    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // The refresh indicator started by this gesture is stopped in finishBack.
        refreshData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks again each time the screen comes back, so changes made on other screens, such as
        // logging in or buying membership, show up.
        if (PreferencesHelper.getInstance().isLogin()) {
            refreshData();
        }
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        // Both requests go out independently; their answers arrive in dataBack as codes 1 and 2,
        // in either order.
        HttpCent.getInstance(getMContext()).getUserInfoById(this, 1);
        HttpCent.getInstance(getMContext()).isHaveMessage(this, 2);
    }

    @Override
    public void dataBack(Object data, int type) {
        super.dataBack(data, type);
        // Request codes: 1 is the user profile, 2 is the message check (shows the unread dot), 3 is
        // the task state after the ad, and 4 is the per-channel config.
        switch (type) {
            case 1:
                // The profile is saved, then drawn, then 10001 is posted so other subscribers
                // redraw too.
                saveUserInfo(MyGsonUtil.getBeanByJson(data, UserInfo.class));
                initUserInfo();
                new EventBusUtil<Boolean>().post(10001, true);
                break;
            case 2://是否有新消息
                // parseBoolean is true only for "true" in any case; any other text, such as "1",
                // hides the dot.
                imgDot.setVisibility(Boolean.parseBoolean(data.toString()) ? View.VISIBLE : View.GONE);
                break;
            case 3:
                try {
                    // Strips double quotes so that a quoted JSON string and a bare value both
                    // match; for example "\"2\"" becomes "2". States other than 1 to 3 do nothing.
                    String state = data.toString().replaceAll("\"","");
                    switch (state) {
                        case "1"://可以退款
                            SkipUtil.getInstance(getMContext()).startNewActivity(TuikuanShenqingActivity.class);
                            break;
                        case "2"://任务未完成
                           renwuFail();
                            break;
                        case "3"://未完成任务次数已用超
                            SkipUtil.getInstance(getMContext()).startNewActivity(TuikuanInfoActivity.class);
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 4://不同渠道判定
                try {
                    // A single catch covers the whole case, so the first missing key or bad value
                    // stops every later step. For example, a missing adAppId skips the ad setup
                    // and the mFxTitle change.
                    JSONObject jsonObject = new JSONObject(data.toString());
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    // Every entry is checked; only entries tagged "yingyongbao" replace tryStatus,
                    // so if several match, the last one wins.
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject mInfo = jsonArray.getJSONObject(j);
                        if (mInfo.getString("pfTag").equals("yingyongbao")){
                            MyApplication.tryStatus = mInfo.getJSONArray("status");//状态
                            if (MyApplication.tryStatus.get(5).equals("1")){
                                tv_tuikuan.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    // An empty adAppId leaves the ad SDK uninitialised and keeps whatever ggList
                    // held before. The refund tap in onClick draws its position from ggList.
                    if (!jsonObject.getString("adAppId").equals("")){
                        GDTADManager.getInstance().initWith(MyApplication.context,jsonObject.getString("adAppId"));
                        MyApplication.ggList = jsonObject.getJSONArray("adPoId");//广告位随机展示
                    }
                    // The share title is changed only when index 3 of tryStatus is the string "0";
                    // otherwise MyApplication keeps its current value.
                    if (MyApplication.tryStatus.get(3).equals("0")) {
                        MyApplication.mFxTitle = "您的好友正通过极速定位获取您的位置信息，点击下方链接后对方可查看您的位置信息";
                    }
                }catch (Exception ex){
                    ex.printStackTrace();
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void finishBack() {
        super.finishBack();
        // Stops the refresh indicator that onRefresh started.
        setRefreshComplete(refreshLayout);
    }

    //初始化个人数据
    public void initUserInfo() {
        ImageUtil.getInstance().loadCircle(getUserInfo().getHeadImgUrl(), imgHead, R.mipmap.ic_mine_head);
        tvNickName.setText(getUserInfo().getName());
        imgVip.setVisibility(getUserInfo().getIsMember() == 1 ? View.VISIBLE : View.GONE);
        imgVipLogo.setVisibility(getUserInfo().getIsMember() == 1 ? View.VISIBLE : View.GONE);
        tvMemberType.setVisibility(getUserInfo().getIsMember() == 1 ? View.GONE : View.VISIBLE);
        tvMemberType.setText(getUserInfo().getIsMember() == 0 ? "欢迎使用" : "");
        // split(" 00") cuts the time part off the end date: a value like "D 00:00:00" splits into
        // "D" and ":00:00", and only "D" is kept. A value without " 00" has one part and is shown
        // whole.
        String endTime = getUserInfo().getMemberEndTime().split(" 00").length > 1 ? getUserInfo().getMemberEndTime().split(" 00")[0] : getUserInfo().getMemberEndTime();
        tvDqTime.setText(getUserInfo().getIsMember() == 1 ? "到期时间：" + endTime.trim() : "开通后享受更多权利");
        // addRule replaces any earlier LEFT_OF anchor, so the expiry text sits beside whichever
        // button is visible: recharge for members, open for others.
        if (getUserInfo().getIsMember() == 1) {//会员
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvDqTime.getLayoutParams();
            params.addRule(RelativeLayout.LEFT_OF, R.id.img_recharge);
            tvDqTime.setLayoutParams(params);
        } else {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvDqTime.getLayoutParams();
            params.addRule(RelativeLayout.LEFT_OF, R.id.img_open);
            tvDqTime.setLayoutParams(params);
        }
        imgOpen.setVisibility(getUserInfo().getIsMember() == 1 ? View.GONE : View.VISIBLE);
        imgRecharge.setVisibility(getUserInfo().getIsMember() == 1 ? View.VISIBLE : View.GONE);
        // On a free channel the whole member row is hidden, whatever the membership.
        if (PreferencesHelper.getInstance().isFreeChannel()) {
            rlMemberItem.setVisibility(View.GONE);
        } else {
            rlMemberItem.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 自动跳转应用信息详情页
     */
    private void gotoMiuiPermission() {
        // Opens the system's app details page for this package, where the user can grant
        // permissions by hand.
        Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

        Uri uri = Uri.fromParts("package", getMActivity().getPackageName(), null);
        i.setData(uri);
        // Request code 1 goes to the activity's onActivityResult, not to this fragment's.
        getMActivity().startActivityForResult(i, 1);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mExpressRewardVideoAD != null) {
            mExpressRewardVideoAD.destroy();//释放广告
        }
    }

    /**
     * 激励广告逻辑
     */
    private void initAdManager(String posID) {
        // Each refund tap builds a new ad, so the old one is released first.
        if (mExpressRewardVideoAD != null) {
            mExpressRewardVideoAD.destroy();
        }
        // Resetting here stops a finish from an earlier ad from counting for this one.
        mIsOver = false;//新广告重新判定是否看完
        mExpressRewardVideoAD = new ExpressRewardVideoAD((AppCompatActivity) getContext(), posID, new ExpressRewardVideoAdListener() {

            @Override
            public void onAdLoaded() {
                // This only notes that loading finished; the ad is shown from onVideoCached.
                mIsLoaded = true;
                TipDialog.show((AppCompatActivity) getContext(), "广告即将加载,完整观看后即可跳转任务页！",TipDialog.TYPE.SUCCESS).setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss() {

                    }
                });
            }

            @Override
            public void onVideoCached() {
                mIsCached = true;
                // Only a valid cached ad is shown; an expired ad, one already shown, or one whose
                // media failed to cache gets the shibai error tip instead.
                VideoAdValidity videoAdValidity = mExpressRewardVideoAD.checkValidity();
                switch (videoAdValidity) {
                    case OVERDUE: // 广告已经过期
                        Log.e(TAG, "广告已经过期！");
                        shibai();
                        break;
                    case SHOWED: // 广告已经展示过
                        Log.e(TAG, "广告已经展示过！");
                        shibai();
                        break;
                    case NONE_CACHE: // 广告素材未缓存成功
                        Log.e(TAG, "广告素材未缓存成功！");
                        shibai();
                        break;
                    default:
                        mExpressRewardVideoAD.showAD(null);
                        break;
                }

            }

            @Override
            public void onShow() {
            }

            @Override
            public void onExpose() {
            }

            @Override
            public void onReward(Map<String, Object> map) {
                // Either the reward or the end of the video counts as finished.
                mIsOver = true;
            }

            @Override
            public void onClick() {
            }

            @Override
            public void onVideoComplete() {
                mIsOver = true;
            }

            @Override
            public void onClose() {
                // Closing is the only point that moves the refund flow on: a finished video asks
                // the server for the task state (code 3), and dataBack picks the next screen from
                // it.
                if (mIsOver) {//完整的看完了
                    HttpCent.getInstance(getMContext()).renwuZhuangtai(MineFragment.this, 3);
                } else {//没看完
                    showInfo("请观看完整后操作！");
                }
            }

            @Override
            public void onError(AdError adError) {
                // Load and play errors give the same tip as an invalid ad, and the user has to tap
                // refund again.
                shibai();
            }


        });
    }

    public void shibai() {
        // Only tells the user; there is no automatic retry.
        TipDialog.show((AppCompatActivity) getContext(), "广告加载失败,请重新请求！",TipDialog.TYPE.ERROR).setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }
    public void renwuFail() {

        // Only this dialog ignores back; the static setting stays as it is for later dialogs.
        CustomDialog.show((AppCompatActivity) getContext(), R.layout.dialog_renwu_fail, new CustomDialog.OnBindView() {
            @Override
            public void onBind(final CustomDialog dialog, View v) {
                // Because the dialog cannot be cancelled, this close icon is the user's only way
                // to dismiss it.
                ImageView orderView = v.findViewById(R.id.order_guanbi);
                orderView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                    }
                });
            }
        }).setCancelable(false);
    }
}
