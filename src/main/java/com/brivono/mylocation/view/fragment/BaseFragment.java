package com.brivono.mylocation.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.brivono.mylocation.bean.UserInfo;
import com.brivono.mylocation.myInterface.DataCallBack;
import com.brivono.mylocation.utils.PreferencesHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Base for fragments. onCreateView inflates getLayout without attaching it, keeps
 * savedInstanceState in a field and binds ButterKnife fields to the new view. onViewCreated then
 * runs initView, initData and initListener in that order, so each hook can use the bound views. It
 * is also the DataCallBack for requests: dataBack and finishBack do nothing unless overridden,
 * while errorBack and failBack show the message as a toast. Other helpers wrap the
 * SmartRefreshLayout refresh calls, a null-safe toast and the UserInfo kept in PreferencesHelper.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener, DataCallBack {
    protected Bundle savedInstanceState;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
        View view = inflater.inflate(getLayout(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
        initListener();
    }

    protected abstract int getLayout();

    public void initView() {
    }

    public void initData() {
    }

    public void initListener() {
    }

    // 下拉刷新
    public void onRefresh() {
    }

    // CommonDialog 确认
    public void dialogSure() {
    }

    public void setOnRefreshListener(SmartRefreshLayout refreshLayout) {
        refreshLayout.setOnRefreshListener(this::onRefresh);
    }

    public void setRefreshComplete(SmartRefreshLayout refreshLayout) {
        refreshLayout.setRefreshing(false);
    }

    public Context getMContext() {
        return getContext();
    }

    public FragmentActivity getMActivity() {
        return getActivity();
    }

    public void showInfo(String msg) {
        // getContext is null once the fragment is detached, so a late reply skips the toast
        // instead of failing.
        if (getContext() != null) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public UserInfo getUserInfo() {
        return PreferencesHelper.getInstance().getUserInfo();
    }

    public void saveUserInfo(UserInfo userInfo) {
        PreferencesHelper.getInstance().saveUserInfo(userInfo);
    }

    public boolean isMember() {
        // Example: stored info with isMember 2, or no stored info at all, both count as not a
        // member.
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
        // String.valueOf shows a null object as the text "null".
        showInfo(String.valueOf(object));
    }
}
