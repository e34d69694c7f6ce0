/*
 * Screen for looking up a location by phone number, WeChat id or QQ id, with links to a record
 * list and a rules page. initView may hide the phone section based on entry 7 of
 * MyApplication.tryStatus. Every click goes through onViewClicked, which checks in this order:
 * login, then membership or free channel, then the clicked id. For the phone, WeChat and QQ
 * buttons the input is checked, and entry 1 of tryStatus decides whether a notice dialog comes
 * before the next activity. When a non-member is stopped, OpenVipDialog calls back into
 * dialogOpen, which opens the members center.
 */
package com.brivono.mylocation.view.fragment;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.MessageDialog;
import com.brivono.mylocation.MyApplication;
import com.brivono.mylocation.R;
import com.brivono.mylocation.utils.BoardUtil;
import com.brivono.mylocation.utils.MyTextUtil;
import com.brivono.mylocation.utils.PreferencesHelper;
import com.brivono.mylocation.utils.RegExpUtil;
import com.brivono.mylocation.utils.SkipUtil;
import com.brivono.mylocation.view.activity.LocationRecordListActivity;
import com.brivono.mylocation.view.activity.LocationRuleActivity;
import com.brivono.mylocation.view.activity.MembersCenterActivity;
import com.brivono.mylocation.view.activity.LoginActivity;
import com.brivono.mylocation.view.activity.ShowLocationActivity;
import com.brivono.mylocation.view.activity.QQLocationActivity;
import com.brivono.mylocation.view.activity.WxLocationActivity;
import com.brivono.mylocation.view.dialog.OpenVipDialog;

import org.json.JSONException;

public class LocationFragment extends BaseFragment implements OpenVipDialog.DialogClickListener {

    /**
     * Set to true once initView has run.
     */
    private boolean isPrepared;
    /**
     * These fields are assigned directly by LocationFragment_ViewBinding, so they must stay
     * accessible to that class in this package.
     */
    @BindView(R.id.tv_record)
    TextView tvRecord;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.img_loc_by_phone)
    TextView imgLocByPhone;
    @BindView(R.id.edit_wx)
    EditText editWx;
    @BindView(R.id.img_loc_by_wx)
    TextView imgLocByWx;
    @BindView(R.id.edit_qq)
    EditText editQq;
    @BindView(R.id.img_loc_by_qq)
    TextView imgLocByQq;
    @BindView(R.id.dw_shoujihao_ll)
    LinearLayout dw_shoujihao_ll;

    @Override
    public void initView() {
        // Entry 7 equal to "0" hides dw_shoujihao_ll; any other value leaves it visible. If get
        // throws JSONException, only the stack trace is printed and the layout keeps its default
        // visibility.
        isPrepared = true;
        //隐藏手机定位显示
        try {
            if(MyApplication.tryStatus.get(7).equals("0")){
                dw_shoujihao_ll.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_location;
    }


    /**
     * Overridden with no work; this screen loads nothing up front.
     */
    @Override
    public void initData() {

    }

    /**
     * Each id listed here is given a listener by LocationFragment_ViewBinding that calls this
     * method, so a new clickable id must appear in both places.
     */
    @OnClick({R.id.tv_record, R.id.img_loc_by_phone, R.id.img_loc_by_wx, R.id.img_loc_by_qq, R.id.tv_use_rule})
    public void onViewClicked(View view) {
        // Both start empty and are overwritten only by the case that uses them.
        String value = "";
        String phone = "";
        // When logged out, the user is always sent to LoginActivity. If entry 1 of tryStatus
        // is "0", this happens only after the notice's OK button.
        if (!PreferencesHelper.getInstance().isLogin()) {
            try {
                if(MyApplication.tryStatus.get(1).equals("0")){
                    MessageDialog.build((AppCompatActivity) getContext())
                            .setStyle(DialogSettings.STYLE.STYLE_MATERIAL)//切换Material风格
                            .setTheme(DialogSettings.THEME.DARK)//设置暗色主题
                            .setTitle("提示")
                            .setMessage("只有当被定位人允许时，您才能查看到对方的位置！")
                            .setOkButton("确定", new OnDialogButtonClickListener() {
                                @Override
                                public boolean onClick(BaseDialog baseDialog, View v) {

                                    SkipUtil.getInstance(getMContext()).startNewActivity(LoginActivity.class);
                                    return false;
                                }
                            }).show();
                }else{
                    SkipUtil.getInstance(getMContext()).startNewActivity(LoginActivity.class);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Returning here keeps a logged-out user from reaching the membership check or any
            // page, the rules page included.
            return;
        }

        // Every listed id, tv_use_rule included, is blocked for non-members unless isFreeChannel
        // is true. The dialog gets this fragment as its listener, so its open action arrives in
        // dialogOpen.
        if (!isMember() && !PreferencesHelper.getInstance().isFreeChannel()) {
            OpenVipDialog openVipDialog = new OpenVipDialog(getContext());
            openVipDialog.setDialogClickListener(this);
            openVipDialog.show();
            return;
        }

        // An id with no case here does nothing, even after passing both checks.
        switch (view.getId()) {
            case R.id.tv_use_rule:
                SkipUtil.getInstance(getMContext()).startNewActivity(LocationRuleActivity.class);
                break;
            case R.id.tv_record:
                SkipUtil.getInstance(getMContext()).startNewActivity(LocationRecordListActivity.class);
                break;
            case R.id.img_loc_by_phone:
                phone = MyTextUtil.getValueByEditText(editPhone);
                // Input that isPhone rejects gets a message through showInfo and leads to no
                // navigation.
                if (!RegExpUtil.isPhone(phone) || phone.isEmpty()) {
                    showInfo("请输入正确的手机号");
                    return;
                }
                try {
                    // Same entry 1 switch as the login path. With "0", ShowLocationActivity opens
                    // only when OK is pressed; with any other value it opens at once.
                    if(MyApplication.tryStatus.get(1).equals("0")){
                        // phone is assigned twice in this method, so it is not effectively final
                        // and the anonymous listener cannot capture it; this copy is captured
                        // instead.
                        String finalPhone = phone;
                        MessageDialog.build((AppCompatActivity) getContext())
                                .setStyle(DialogSettings.STYLE.STYLE_MATERIAL)//切换Material风格
                                .setTheme(DialogSettings.THEME.DARK)//设置暗色主题
                                .setTitle("提示")
                                .setMessage("只有当被定位人允许时，您才能查看到对方的位置,需要您的好友下载app并同意才能定位对方位置信息！")
                                .setOkButton("确定", new OnDialogButtonClickListener() {
                                    @Override
                                    public boolean onClick(BaseDialog baseDialog, View v) {

                                        // The number is passed as the one extra that
                                        // ShowLocationActivity receives.
                                        SkipUtil.getInstance(getMContext()).startNewActivityWithOneData(ShowLocationActivity.class, finalPhone);
                                        BoardUtil.closeBoard(editPhone);
                                        return false;
                                    }
                                }).show();
                    }else{
                        SkipUtil.getInstance(getMContext()).startNewActivityWithOneData(ShowLocationActivity.class, phone);
                        BoardUtil.closeBoard(editPhone);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.img_loc_by_wx:
                value = MyTextUtil.getValueByEditText(editWx);
                // Unlike the phone case, only emptiness is checked; any non-empty text goes on to
                // WxLocationActivity.
                if (value.isEmpty()) {
                    showInfo("请输入微信号");
                    return;
                }

                try {
                    // Entry 1 works here as it does in the phone case: "0" shows the notice first,
                    // and any other value opens WxLocationActivity at once.
                    if(MyApplication.tryStatus.get(1).equals("0")){
                        // value was first assigned "" and then the input text, so it needs this
                        // effectively final copy for the listener to capture.
                        String finalValue = value;
                        MessageDialog.build((AppCompatActivity) getContext())
                                .setStyle(DialogSettings.STYLE.STYLE_MATERIAL)//切换Material风格
                                .setTheme(DialogSettings.THEME.DARK)//设置暗色主题
                                .setTitle("提示")
                                .setMessage("只有当被定位人允许时，您才能查看到对方的位置！")
                                .setOkButton("确定", new OnDialogButtonClickListener() {
                                    @Override
                                    public boolean onClick(BaseDialog baseDialog, View v) {

                                        SkipUtil.getInstance(getMContext()).startNewActivityWithOneData(WxLocationActivity.class, finalValue);
                                        BoardUtil.closeBoard(editPhone);
                                        return false;
                                    }
                                }).show();
                    }else{
                        // With no notice, the activity starts right away and the keyboard is
                        // closed from editWx.
                        SkipUtil.getInstance(getMContext()).startNewActivityWithOneData(WxLocationActivity.class, value);
                        BoardUtil.closeBoard(editWx);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.img_loc_by_qq:
                // The QQ case follows the WeChat case step by step: only emptiness is checked, and
                // then entry 1 chooses between a notice dialog and opening QQLocationActivity
                // directly.
                value = MyTextUtil.getValueByEditText(editQq);
                if (value.isEmpty()) {
                    showInfo("请输入QQ号");
                    return;
                }
                try {
                    if(MyApplication.tryStatus.get(1).equals("0")){
                        // Same capture rule as finalValue in the WeChat case, since value has been
                        // reassigned.
                        String finalValue1 = value;
                        MessageDialog.build((AppCompatActivity) getContext())
                                .setStyle(DialogSettings.STYLE.STYLE_MATERIAL)//切换Material风格
                                .setTheme(DialogSettings.THEME.DARK)//设置暗色主题
                                .setTitle("提示")
                                .setMessage("只有当被定位人允许时，您才能查看到对方的位置！")
                                .setOkButton("确定", new OnDialogButtonClickListener() {
                                    @Override
                                    public boolean onClick(BaseDialog baseDialog, View v) {

                                        SkipUtil.getInstance(getMContext()).startNewActivityWithOneData(QQLocationActivity.class, finalValue1);
                                        BoardUtil.closeBoard(editPhone);
                                        return false;
                                    }
                                }).show();
                    }else{
                        SkipUtil.getInstance(getMContext()).startNewActivityWithOneData(QQLocationActivity.class, value);
                        BoardUtil.closeBoard(editQq);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void dialogOpen() {
        // Reached only from the OpenVipDialog shown by the membership check, through the listener
        // set on it there.
        SkipUtil.getInstance(getContext()).startNewActivity(MembersCenterActivity.class);
    }

}
