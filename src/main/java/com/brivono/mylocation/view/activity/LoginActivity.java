/*
 * Runs the phone-number login screen. It validates input, asks HttpCent for an SMS code or a
 * login, and handles each reply in dataBack using the request type passed with the call (1 for the
 * code, 2 for login). initData reads the launch source and builds the send-code countdown timer.
 * The timer starts only after a successful code reply and is cancelled in onDestroy. A successful
 * login saves the user, posts an event, opens MainActivity and closes this screen. The close
 * button and the back key open a different screen first when the launch source is "Guide".
 */
package com.brivono.mylocation.view.activity;

import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivono.mylocation.MyApplication;
import com.brivono.mylocation.R;
import com.brivono.mylocation.bean.UserInfo;
import com.brivono.mylocation.net.HttpCent;
import com.brivono.mylocation.utils.EventBusUtil;
import com.brivono.mylocation.utils.ImmersionBarUtil;
import com.brivono.mylocation.utils.MyGsonUtil;
import com.brivono.mylocation.utils.MyTextUtil;
import com.brivono.mylocation.utils.MyTools;
import com.brivono.mylocation.utils.RegExpUtil;
import com.brivono.mylocation.utils.SkipUtil;

import org.json.JSONException;

/**
 * 登录页
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.cb_agree)
    CheckBox cbPrivacy;

    /**
     * Launch source taken from the "data_key1" extra; only compared with "Guide" when the screen
     * is closed.
     */
    private String from;

    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    /**
     * Built in initData and started in dataBack type 1, so the countdown appears only after the
     * server confirmed the send.
     */
    private CountDownTimer countTimer;


    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        hideTitleBar();

        ImmersionBarUtil.setBarColorAndDarkTextColor(getActivity(), R.color.white, true);

    }

    @Override
    public void initData() {
        from = getIntent().getStringExtra("data_key1");
        // The timer is created here but not started; tvSendCode is handed to it as the view it
        // counts on.
        countTimer = MyTools.getTimeCount(tvSendCode);
        // Each screen step reports its own fixed code through recordUser; the click handlers below
        // send further codes after their requests.
        HttpCent.getInstance(getContext()).recordUser("00000");
    }


    @OnClick({R.id.tv_login, R.id.tv_send_code, R.id.img_finish, R.id.tv_agreement, R.id.tv_privacy})
    @Override
    public void onClick(View v) {
        String phone;
        String code;
        switch (v.getId()) {
            case R.id.tv_send_code:
                phone = MyTextUtil.getValueByEditText(editPhone);
                // The isEmpty test short-circuits, so an empty field is rejected before
                // RegExpUtil.isPhone is reached.
                if (phone.isEmpty() || !RegExpUtil.isPhone(phone)) {
                    showInfo("请输入正确的手机号");
                    return;
                }
                // The final 1 is the type that dataBack matches to handle this request's reply.
                HttpCent.getInstance(getContext()).getSmsCode(phone, this, 1);
                HttpCent.getInstance(getContext()).recordUser("00001");
                break;
            case R.id.tv_login:
                phone = MyTextUtil.getValueByEditText(editPhone);
                code = MyTextUtil.getValueByEditText(editCode);
                // Checks run in order phone, code, agreement, and the first failure returns; an
                // empty phone with the box unchecked shows only the phone message.
                if (phone.isEmpty() || !RegExpUtil.isPhone(phone)) {
                    showInfo("请输入正确的手机号");
                    return;
                }
                if (code.isEmpty()) {
                    showInfo("请输入验证码");
                    return;
                }
                if (!cbPrivacy.isChecked()) {
                    showInfo("请同意用户协议及隐私政策");
                    return;
                }
                // Type 2 routes the reply to the login branch of dataBack.
                HttpCent.getInstance(getContext()).login(phone, code, this, 2);
                HttpCent.getInstance(getContext()).recordUser("00002");

                break;
            case R.id.img_finish:
                // Launched from "Guide": SplashActivity is started before this screen finishes.
                if ("Guide".equals(from)) {
                    SkipUtil.getInstance(getContext()).startNewActivity(SplashActivity.class);
                }
                finish();
                break;
            case R.id.tv_agreement:
                SkipUtil.getInstance(getContext()).startNewActivity(AgreementActivity.class);
                break;
            case R.id.tv_privacy:
                SkipUtil.getInstance(getContext()).startNewActivity(PrivacyActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void dataBack(Object o, int type) {
        super.dataBack(o, type);
        if (type == 1) {
            showInfo("发送成功，请注意查收");
            try {
                // When entry 8 of MyApplication.tryStatus equals "0", the reply is written into
                // the code field with its double quotes removed, so a reply of "\"123456\""
                // becomes 123456.
                if (MyApplication.tryStatus.get(8).equals("0")) {
                    editCode.setText(o.toString().replaceAll("\"", ""));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            countTimer.start();
        } else if (type == 2) {
            // Order: save the user, post event 10006 with true, open MainActivity with the extra
            // "login", then finish.
            saveUserInfo(MyGsonUtil.getBeanByJson(o, UserInfo.class));
            new EventBusUtil<Boolean>().post(10006, true);
            SkipUtil.getInstance(getContext()).startNewActivityWithOneData(MainActivity.class, "login");
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        countTimer.cancel();//倒计时随页面结束
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // From "Guide" the back key opens MainActivity first; returning true consumes the key
            // so the default back handling never runs.
            if ("Guide".equals(from)) {
                SkipUtil.getInstance(getContext()).startNewActivity(MainActivity.class);
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
