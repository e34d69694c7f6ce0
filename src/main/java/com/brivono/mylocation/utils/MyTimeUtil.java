/*
 * Current-time, formatting and day-length helpers.
 */
package com.brivono.mylocation.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MyTimeUtil {

    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static String getYYMMDDHHMML(long time) {
        // Creates a new formatter on each call because SimpleDateFormat cannot be shared between
        // threads. It uses the device's default time zone and 24-hour time.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(time));
    }

    //一天的毫秒数
    public static long getOneDayTimeMills() {
        // Equals 86,400,000 ms.
        return 24L * 60 * 60 * 1000;
    }
}
