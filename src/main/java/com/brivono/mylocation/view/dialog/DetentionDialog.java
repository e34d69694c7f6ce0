/*
 * Plain Dialog with no content of its own; DialogClickListener declares the cancelOpen and
 * openMember callbacks for its users.
 */
package com.brivono.mylocation.view.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * 挽留对话框
 */
public class DetentionDialog extends Dialog {

    public DetentionDialog(Context context) {
        super(context);
    }

    public interface DialogClickListener {
        void cancelOpen();

        void openMember();
    }
}
