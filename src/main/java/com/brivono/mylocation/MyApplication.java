/*
 * Application subclass that keeps process-wide static state. It holds the application context, the
 * two channel config arrays and a per-install alias read from or first written to the "mylocation"
 * preferences. It also holds values that other classes read, such as dingweiPhone for location
 * uploads and mFxTitle for the share text.
 */
package com.brivono.mylocation;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;

import java.util.UUID;

public class MyApplication extends Application {
    // 渠道配置（MineFragment 收到配置后填充）
    public static JSONArray tryStatus = new JSONArray();
    public static JSONArray ggList = new JSONArray();
    public static Context context;
    // 本机安装的固定标识（临时用户别名）
    public static String aliasStr;
    public static int dingweiType;
    public static String dingweiPhone;
    public static int dingweiKaiguan;
    public static String mFxTitle = "我在用手机定位，你也来试试吧";

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // 新进程从空配置开始
        tryStatus = new JSONArray();
        ggList = new JSONArray();
        SharedPreferences sp = getSharedPreferences("mylocation", MODE_PRIVATE);
        aliasStr = sp.getString("alia_str", null);
        // On first launch no alias is stored, so a random UUID with its dashes removed (32 hex
        // characters) is saved with apply(). Later launches reuse it until the app data is
        // cleared.
        if (aliasStr == null) {
            aliasStr = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("alia_str", aliasStr).apply();
        }
    }
}
