/*
 * Launch screen: it records whether it was opened by an invite link, then starts MainActivity and
 * closes itself. The statics are set in initView, which BaseActivity runs before initData starts
 * MainActivity.
 */
package com.brivono.mylocation.view.activity;

import android.net.Uri;
import android.text.TextUtils;

import com.brivono.mylocation.MyApplication;
import com.brivono.mylocation.R;
import com.brivono.mylocation.utils.SkipUtil;

//启动页
public class SplashActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView() {
        hideTitleBar();
        // 好友的定位邀请链接 mylocation://invite?phone=...，首页据此弹出同意框；每次启动重新判定
        Uri uri = getIntent().getData();
        // Only the host and a non-empty phone parameter are checked, not the scheme; for example,
        // an invite link without a phone gives type 0.
        boolean invite = uri != null && "invite".equals(uri.getHost()) && !TextUtils.isEmpty(uri.getQueryParameter("phone"));
        MyApplication.dingweiType = invite ? 1 : 0;
        MyApplication.dingweiPhone = invite ? uri.getQueryParameter("phone") : null;
    }

    @Override
    public void initData() {
        SkipUtil.getInstance(this).startNewActivity(MainActivity.class);
        // Finishing removes the splash screen from the back stack.
        finish();
    }
}
