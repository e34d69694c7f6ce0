/*
 * Base for the app's screens: onCreate sets the layout, binds views with ButterKnife, registers
 * the activity in MyActivityGroup, then calls initView and initData in that order, and onDestroy
 * unregisters it. It also supplies toast, title-bar and stored-user helpers, plus no-op or toast
 * defaults for the DataCallBack methods through which subclasses receive request replies.
 */
package com.brivono.mylocation.view.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.brivono.mylocation.bean.UserInfo;
import com.brivono.mylocation.myInterface.DataCallBack;
import com.brivono.mylocation.utils.MyActivityGroup;
import com.brivono.mylocation.utils.PreferencesHelper;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener, DataCallBack {
    /**
     * Null on a fresh start; it is set before initView, so subclasses can restore state there.
     */
    protected Bundle savedInstanceState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        setContentView(getLayout());
        // Must follow setContentView, since binding looks views up in the decor view, and must
        // come before initView, which uses the bound fields.
        ButterKnife.bind(this);
        MyActivityGroup.add(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyActivityGroup.remove(this);
    }

    protected abstract int getLayout();

    public abstract void initView();

    public abstract void initData();

    // 标题栏即 AppCompat 的 ActionBar
    public void hideTitleBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    public void setTitle(String title) {
        super.setTitle(title);
    }

    public void setFitsSystemWindows(boolean fits) {
        ViewGroup content = findViewById(android.R.id.content);
        // The first child of android.R.id.content is the root of the layout set in onCreate; if
        // there is none, nothing changes.
        View root = content == null ? null : content.getChildAt(0);
        if (root != null) {
            root.setFitsSystemWindows(fits);
        }
    }

    public Activity getActivity() {
        return this;
    }

    public Context getContext() {
        return this;
    }

    public void showInfo(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public UserInfo getUserInfo() {
        return PreferencesHelper.getInstance().getUserInfo();
    }

    public void saveUserInfo(UserInfo userInfo) {
        PreferencesHelper.getInstance().saveUserInfo(userInfo);
    }

    public boolean isMember() {
        // Reads and parses the stored user twice; only an isMember value equal to 1 counts.
        return getUserInfo() != null && getUserInfo().getIsMember() == 1;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void finishBack() {
    }

    @Override
    public void errorBack(String error) {
        showInfo(error);
    }

    @Override
    public void dataBack(Object object, int type) {
    }

    @Override
    public void failBack(Object object, int type) {
        // String.valueOf turns a null object into the text "null" rather than failing.
        showInfo(String.valueOf(object));
    }
}
