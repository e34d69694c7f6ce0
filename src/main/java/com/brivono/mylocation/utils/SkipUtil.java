/*
 * Starts activities from whatever Context it was built with, putting extras under two shared keys
 * that the receiving screens read back; each getInstance call makes a fresh wrapper.
 */
package com.brivono.mylocation.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

/**
 * 页面跳转
 */
public class SkipUtil {
    /**
     * Holds a Serializable in startNewActivityWithOneData but an int in
     * startNewActivityWithTwoData, so a receiver must read the type its caller sent.
     */
    public static final String DATA_KEY1 = "data_key1";
    public static final String DATA_KEY2 = "data_key2";
    private final Context context;

    private SkipUtil(Context context) {
        this.context = context;
    }

    public static SkipUtil getInstance(Context context) {
        return new SkipUtil(context);
    }

    private Intent intent(Class<?> cls) {
        Intent intent = new Intent(context, cls);
        // A non-Activity context has no task to join, so Android needs FLAG_ACTIVITY_NEW_TASK to
        // start an activity from it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public void startNewActivity(Class<?> cls) {
        context.startActivity(intent(cls));
    }

    public void startNewActivityWithOneData(Class<?> cls, Serializable data) {
        context.startActivity(intent(cls).putExtra(DATA_KEY1, data));
    }

    public void startNewActivityWithTwoData(Class<?> cls, int index, String title) {
        context.startActivity(intent(cls).putExtra(DATA_KEY1, index).putExtra(DATA_KEY2, title));
    }

    /**
     * Needs an Activity context, because the cast throws ClassCastException otherwise.
     */
    public void startNewActivityForResult(Class<?> cls, int requestCode) {
        ((Activity) context).startActivityForResult(new Intent(context, cls), requestCode);
    }
}
