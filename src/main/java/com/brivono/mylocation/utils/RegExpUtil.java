/*
 * Accepts only an 11-digit number that starts with 1 followed by a digit from 3 to 9; null fails.
 */
package com.brivono.mylocation.utils;

public class RegExpUtil {

    //11 位大陆手机号
    public static boolean isPhone(String phone) {
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }
}
