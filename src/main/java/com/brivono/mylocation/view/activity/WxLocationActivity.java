/*
 * Shows the account passed under the intent extra "data_key1" behind a label, and shares an invite
 * through MyTools.share when tv_send_invite is tapped. getPageTitle and getAccountLabel are the
 * hooks a subclass overrides to reuse this layout with other wording.
 */
package com.brivono.mylocation.view.activity;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivono.mylocation.R;
import com.brivono.mylocation.utils.MyTools;

/**
 * 微信号定位：向对方发送定位邀请，对方同意后位置出现在定位记录中。QQLocationActivity 复用本页
 */
public class WxLocationActivity extends BaseActivity {
    @BindView(R.id.tv_loc_account)
    TextView tvAccount;

    @Override
    protected int getLayout() {
        return R.layout.activity_wx_location;
    }

    protected String getPageTitle() {
        return "微信定位";
    }

    protected String getAccountLabel() {
        return "微信号：";
    }

    @Override
    public void initView() {
        setTitle(getPageTitle());
    }

    @Override
    public void initData() {
        String account = getIntent().getStringExtra("data_key1");
        // A missing extra shows the label alone, e.g. "微信号：".
        tvAccount.setText(getAccountLabel() + (account == null ? "" : account));
    }

    @OnClick(R.id.tv_send_invite)
    public void onViewClicked() {
        MyTools.share();
    }
}
