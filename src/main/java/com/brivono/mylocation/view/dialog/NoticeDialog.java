/*
 * Builds a fresh AlertDialog on each show call, using the stored title and one OK button that only
 * closes it.
 */
package com.brivono.mylocation.view.dialog;

import android.content.Context;
import android.support.v7.app.AlertDialog;

/**
 * 提示对话框
 */
public class NoticeDialog {
    private final Context context;
    /**
     * Stays null until setTitle runs, and then the dialog shows no title.
     */
    private String title;

    public NoticeDialog(Context context) {
        this.context = context;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void show() {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setPositiveButton("确定", null)
                .show();
    }
}
