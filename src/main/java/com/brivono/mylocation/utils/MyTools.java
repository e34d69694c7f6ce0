/*
 * Assorted actions: the code-button countdown, starting a call, and sharing an invite link through
 * the system chooser.
 */
package com.brivono.mylocation.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.brivono.mylocation.MyApplication;
import com.brivono.mylocation.bean.UserInfo;

public class MyTools {

    //验证码 60 秒倒计时
    public static CountDownTimer getTimeCount(TextView textView) {
        // Created but not started; the caller must call start(). Ticks arrive about once per
        // second over 60 seconds.
        return new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                textView.setClickable(false);
                // Rounds up so the label never shows 0s early: 59,998 ms gives (59,998+999)/1000 =
                // 60, and 1,500 ms gives 2.
                textView.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                textView.setText("获取验证码");
                textView.setClickable(true);
            }
        };
    }

    //拨打电话
    public static void startCall(Context context, String phone) {
        // ACTION_CALL dials immediately and requires the CALL_PHONE permission; without it,
        // startActivity throws a SecurityException.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    //分享邀请链接（SplashActivity 处理该链接）
    public static void share() {
        UserInfo userInfo = PreferencesHelper.getInstance().getUserInfo();
        String link = "mylocation://invite";
        // Without a saved phone, the bare link is shared.
        if (userInfo != null && userInfo.getPhone() != null) {
            link += "?phone=" + userInfo.getPhone();
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, MyApplication.mFxTitle);
        send.putExtra(Intent.EXTRA_TEXT, MyApplication.mFxTitle + " " + link);
        Intent chooser = Intent.createChooser(send, "分享到");
        // Started from the application context, so the chooser needs a new task.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApplication.context.startActivity(chooser);
    }
}
