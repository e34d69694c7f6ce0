/*
 * Single shared Gson instance for JSON conversion.
 */
package com.brivono.mylocation.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class MyGsonUtil {
    private static final Gson GSON = new Gson();

    public static <T> T getBeanByJson(Object json, Class<T> cls) {
        // Parses the result of toString(), so a String, JsonElement or org.json object all work;
        // null input returns null.
        return json == null ? null : GSON.fromJson(json.toString(), cls);
    }

    public static <T> List<T> getBeanListByJson(Object json, TypeToken<List<T>> typeToken) {
        // The TypeToken carries the generic element type that a Class cannot express, e.g. new
        // TypeToken<List<VipBean>>(){}.
        return json == null ? null : GSON.<List<T>>fromJson(json.toString(), typeToken.getType());
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
