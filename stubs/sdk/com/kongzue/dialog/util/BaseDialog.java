// Stand-in for DialogV3 (com.kongzue.dialog): base of the dialogs, each a real android.app.Dialog.
package com.kongzue.dialog.util;

import android.app.Dialog;

import com.kongzue.dialog.interfaces.OnDismissListener;

public abstract class BaseDialog {
    protected Dialog dialog;
    protected OnDismissListener onDismissListener;

    protected void showDialog(Dialog d) {
        dialog = d;
        d.setCancelable(DialogSettings.cancelable);
        d.setOnDismissListener(x -> onDismissed());
        d.show();
    }

    protected void onDismissed() {
        if (onDismissListener != null) onDismissListener.onDismiss();
    }

    public void doDismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}
