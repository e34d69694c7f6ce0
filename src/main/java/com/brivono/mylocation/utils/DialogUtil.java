/*
 * Shared holder for a single non-dismissable-by-outside-touch progress dialog.
 */
package com.brivono.mylocation.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载中对话框
 */
public class DialogUtil {
    private static DialogUtil instance;
    /**
     * At most one dialog is tracked at a time.
     */
    private ProgressDialog dialog;

    public static synchronized DialogUtil getInstance() {
        if (instance == null) {
            instance = new DialogUtil();
        }
        return instance;
    }

    public void showDialog(Context context) {
        showDialogWithInfo(context, "加载中...");
    }

    public void showDialogWithInfo(Context context, String info) {
        // Closes any earlier dialog first, so repeated calls never stack dialogs.
        disMissDialog();
        dialog = new ProgressDialog(context);
        dialog.setMessage(info);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public void disMissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so the old Context is not retained.
        dialog = null;
    }
}
