// Stand-in for DialogV3 (com.kongzue.dialog): global dialog settings.
package com.kongzue.dialog.util;

public class DialogSettings {
    public enum STYLE {STYLE_MATERIAL, STYLE_KONGZUE, STYLE_IOS, STYLE_MIUI}

    public enum THEME {LIGHT, DARK}

    public static STYLE style = STYLE.STYLE_MATERIAL;
    public static THEME theme = THEME.LIGHT;
    /**
     * Never read in this stub, whereas in DialogV3 it makes several dialogs show one at a time as
     * a queue.
     */
    public static boolean modalDialog = false;
    // 点外部/返回键能否关闭
    public static boolean cancelable = true;
}
