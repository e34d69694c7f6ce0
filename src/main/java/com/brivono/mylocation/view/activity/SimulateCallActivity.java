/*
 * Full-screen fake incoming call: the action bar is hidden, and the hang-up button closes the
 * page.
 */
package com.brivono.mylocation.view.activity;

import butterknife.OnClick;

import com.brivono.mylocation.R;

//模拟来电
public class SimulateCallActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_simulate_call;
    }

    @Override
    public void initView() {
        hideTitleBar();
    }

    @Override
    public void initData() {
    }

    /**
     * Only finishes the page; no result is set.
     */
    @OnClick(R.id.tv_hang_up)
    public void onViewClicked() {
        finish();
    }
}
