/*
 * Settings screen that shows the saved user's avatar and nickname and handles taps on its rows.
 * Nickname and avatar edits are sent through HttpCent with request type 1. Their reply comes back
 * in dataBack, which saves the returned UserInfo, redraws the header and posts event code 10001.
 * Logging out clears the login through PreferencesHelper, posts event code 10007 and closes the
 * screen. The clear and check rows show the loading dialog for 2000 ms and then a message.
 */
package com.brivono.mylocation.view.activity;

import android.content.Intent;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivono.mylocation.R;
import com.brivono.mylocation.bean.UserInfo;
import com.brivono.mylocation.net.HttpCent;
import com.brivono.mylocation.utils.DialogUtil;
import com.brivono.mylocation.utils.EventBusUtil;
import com.brivono.mylocation.utils.ImageUtil;
import com.brivono.mylocation.utils.MyGsonUtil;
import com.brivono.mylocation.utils.PictureSelectorUtil;
import com.brivono.mylocation.utils.PreferencesHelper;
import com.brivono.mylocation.utils.SkipUtil;

import java.util.List;

public class SetupActivity extends BaseActivity {

    @BindView(R.id.ll_clear)
    LinearLayout llClear;
    @BindView(R.id.ll_check)
    LinearLayout llCheck;
    @BindView(R.id.ll_zx)
    LinearLayout llZx;
    @BindView(R.id.ll_about_us)
    LinearLayout llAboutUs;
    @BindView(R.id.tv_login_out)
    TextView tvLoginOut;
    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;


    @Override
    protected int getLayout() {
        return R.layout.activity_setup;
    }

    @Override
    public void initView() {
        setTitle("设置");
        showUserInfo();
    }

    /**
     * Reads getUserInfo() for both views. It runs once from initView and again after each type 1
     * reply, so the header shows what saveUserInfo has just stored.
     */
    public void showUserInfo() {
        ImageUtil.getInstance().loadCircle(getUserInfo().getHeadImgUrl(), imgHead,R.mipmap.ic_mine_head);
        tvNickName.setText(getUserInfo().getName());
    }

    @Override
    public void initData() {

    }

    /**
     * One handler serves all seven clickable ids. ll_change_nickname and rl_change_head have no
     * fields in this class and are only click targets.
     */
    @OnClick({R.id.ll_clear, R.id.ll_check, R.id.ll_zx, R.id.ll_about_us, R.id.tv_login_out,R.id.ll_change_nickname,R.id.rl_change_head})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_clear:
                DialogUtil.getInstance().showDialog(getContext());
                // The Handler posts to the thread it was created on, here the UI thread. After
                // 2000 ms it dismisses the same DialogUtil dialog shown above, then reports that
                // clearing is done.
                new Handler().postDelayed(() -> {
                    DialogUtil.getInstance().disMissDialog();
                    showInfo("清理完成");
                }, 2000);
                break;
            case R.id.ll_check:
                DialogUtil.getInstance().showDialog(getContext());
                new Handler().postDelayed(() -> {
                    DialogUtil.getInstance().disMissDialog();
                    showInfo("当前已是最新版本");
                }, 2000);
                break;
            case R.id.ll_zx:
                break;
            case R.id.ll_about_us:
                SkipUtil.getInstance(getContext()).startNewActivity(AboutUsActivity.class);
                break;
            case R.id.tv_login_out://退出登录
                // The login is cleared before event 10007 is posted, so a listener that reads
                // preferences after the event already finds the user logged out. Only then does
                // finish() close this screen.
                PreferencesHelper.getInstance().loginOut();
                new EventBusUtil<>().post(10007, true);
                finish();
                break;
            case R.id.ll_change_nickname:
                // Request code 1 matches case 1 in onActivityResult, where the chosen nickname is
                // read back.
                SkipUtil.getInstance(getContext()).startNewActivityForResult(ChangeNicknameActivity.class,1);
                break;
            case R.id.rl_change_head://选择头像
                // The picker's result returns in onActivityResult under
                // PictureSelectorUtil.CHOOSE_REQUEST.
                PictureSelectorUtil.getInstance(this).openGallery(1, true);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. A cancelled nickname edit or picker returns here and changes
        // nothing.
        if (resultCode==RESULT_OK){
            switch (requestCode){
                case 1:
                    // The new nickname arrives in extra data_key1. It is sent with type 1, so the
                    // reply reaches the type 1 branch of dataBack.
                    String name=data.getStringExtra("data_key1");
                    HttpCent.getInstance(getContext()).editUserName(name,this,1);
                    break;
                case PictureSelectorUtil.CHOOSE_REQUEST://获得图片
                    List<String> result = ImageUtil.getImageListByIntent(data);
                    // A null image list ends the method, so nothing is uploaded or redrawn.
                    if (result == null) {
                        return;
                    }
                    // Only the first selected path is used. The avatar is drawn from that local
                    // file at once, and dataBack later reloads it from the saved UserInfo.
                    HttpCent.getInstance(getContext()).editUserHead(result.get(0),this,1);
                    ImageUtil.getInstance().loadCircle(result.get(0), imgHead);
                    break;
            }
        }
    }

    @Override
    public void dataBack(Object data, int type) {
        super.dataBack(data, type);
        // Both edit requests use type 1, so this one branch handles the reply to either of them.
        if (type == 1) {
            UserInfo userInfo = MyGsonUtil.getBeanByJson(data, UserInfo.class);
            saveUserInfo(userInfo);
            showUserInfo();
            new EventBusUtil<>().post(10001, true);
        }
    }
}
