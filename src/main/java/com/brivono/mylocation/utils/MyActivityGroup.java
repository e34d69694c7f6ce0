/*
 * Tracks live activities so that exitApp can finish all of them; callers must add and remove
 * activities as they are created and destroyed.
 */
package com.brivono.mylocation.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开的页面，用于退出应用
 */
public class MyActivityGroup {
    /**
     * Plain list with no locking, so it should be used from the main thread only.
     */
    private static final List<Activity> activities = new ArrayList<>();

    public static void add(Activity activity) {
        activities.add(activity);
    }

    public static void remove(Activity activity) {
        activities.remove(activity);
    }

    public static void exitApp() {
        // Iterates over a copy, so remove() calls made while finishing cannot disturb the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
