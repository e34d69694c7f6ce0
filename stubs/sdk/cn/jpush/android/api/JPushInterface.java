// Stand-in for the JPush push SDK (push service, not rebuilt): keeps the alias and reports success.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {
    private static volatile String alias;

    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        JPushInterface.alias = alias;
        if (callback != null) callback.gotResult(0, alias, tags);
    }

    // 当前别名（测试读取）
    public static String getAlias() {
        return alias;
    }
}
