/*
 * Shows a membership prompt as an AlertDialog: the confirm button calls the listener's dialogOpen,
 * and cancel just closes the dialog. A new dialog is built on each show, and the listener is read
 * when the button is pressed.
 */
package com.brivono.mylocation.view.dialog;

import android.content.Context;
import android.support.v7.app.AlertDialog;

/**
 * 开通会员提示，查看定位需要会员
 */
public class OpenVipDialog {
    private final Context context;
    private DialogClickListener listener;

    public OpenVipDialog(Context context) {
        this.context = context;
    }

    public void setDialogClickListener(DialogClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        new AlertDialog.Builder(context)
                .setTitle("开通会员")
                .setMessage("开通会员后即可查看定位")
                .setPositiveButton("立即开通", (dialog, which) -> {
                    // With no listener set, the confirm button only closes the dialog.
                    if (listener != null) {
                        listener.dialogOpen();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public interface DialogClickListener {
        void dialogOpen();
    }
}
