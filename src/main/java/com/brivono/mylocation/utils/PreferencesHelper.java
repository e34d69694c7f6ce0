/*
 * Keeps the logged-in user, a temporary-user string and a channel value in one private
 * SharedPreferences file named "mylocation", reached through a lazily created singleton. The user
 * is stored as Gson JSON under one key, so login state is just whether that JSON is present and
 * parses to an object.
 */
package com.brivono.mylocation.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.brivono.mylocation.MyApplication;
import com.brivono.mylocation.bean.UserInfo;

/**
 * 本地存储
 */
public class PreferencesHelper {
    private static final String USER_INFO = "user_info";
    private static final String LINSHI_USER = "linshi_user";
    private static final String FREE_CHANNEL = "free_channel";
    private static PreferencesHelper instance;

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized PreferencesHelper getInstance() {
        if (instance == null) {
            instance = new PreferencesHelper();
        }
        return instance;
    }

    /**
     * Looked up again on each call from MyApplication.context, which must already be set.
     */
    private SharedPreferences sp() {
        return MyApplication.context.getSharedPreferences("mylocation", Context.MODE_PRIVATE);
    }

    public boolean isLogin() {
        return getUserInfo() != null;
    }

    /**
     * Removes only the user entry; the temporary user and the channel value stay.
     */
    public void loginOut() {
        sp().edit().remove(USER_INFO).apply();
    }

    public void saveUserInfo(UserInfo userInfo) {
        // Saving null stores no JSON, after which getUserInfo returns null and isLogin returns
        // false.
        sp().edit().putString(USER_INFO, userInfo == null ? null : MyGsonUtil.toJson(userInfo)).apply();
    }

    public UserInfo getUserInfo() {
        String json = sp().getString(USER_INFO, null);
        return TextUtils.isEmpty(json) ? null : MyGsonUtil.getBeanByJson(json, UserInfo.class);
    }

    //临时用户（未登录时的推送别名）
    public boolean isLinshiLogin() {
        return !TextUtils.isEmpty(getLinshiUserInfo());
    }

    public String getLinshiUserInfo() {
        return sp().getString(LINSHI_USER, null);
    }

    public void saveLinshiUserInfo(String item) {
        sp().edit().putString(LINSHI_USER, item).apply();
    }

    //100 不收费，50 收费
    public void saveFreeChannel(int channel) {
        sp().edit().putInt(FREE_CHANNEL, channel).apply();
    }

    public boolean isFreeChannel() {
        // Only an exact 100 counts as free; the default 0 before any save, or 50, gives false.
        return sp().getInt(FREE_CHANNEL, 0) == 100;
    }
}
