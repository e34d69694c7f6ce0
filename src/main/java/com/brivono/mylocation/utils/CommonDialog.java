/*
 * Yes/no dialog that calls back into a fragment on confirmation.
 */
package com.brivono.mylocation.utils;

import android.content.Context;
import android.support.v7.app.AlertDialog;

import com.brivono.mylocation.view.fragment.BaseFragment;

/**
 * 确认对话框，确定时回调 dialogSure()
 */
public class CommonDialog {
    private final Context context;
    private String title;
    /**
     * Only a BaseFragment can listen; its dialogSure() runs on confirm, and nothing runs if none
     * is set.
     */
    private BaseFragment listener;

    public CommonDialog(Context context) {
        this.context = context;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDialogClickListener(BaseFragment listener) {
        this.listener = listener;
    }

    /**
     * Builds a new dialog on each call, so title and listener changes apply to the next show. The
     * cancel button closes the dialog without any callback.
     */
    public void show() {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setPositiveButton("确定", (dialog, which) -> {
                    if (listener != null) {
                        listener.dialogSure();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
