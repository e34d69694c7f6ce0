/*
 * Writes info-level log lines, turning a null message into the text "null".
 */
package com.brivono.mylocation.utils;

import android.util.Log;

public class Debug {

    public static void logI(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
