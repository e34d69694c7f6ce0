// Stand-in for DialogV3 (com.kongzue.dialog): message dialog (an android.app.AlertDialog) with ok/cancel buttons.
package com.kongzue.dialog.v3;

import android.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.LinearLayout;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.DialogSettings;

public class MessageDialog extends BaseDialog {
    private final AppCompatActivity activity;
    private String title, message, okText = "确定", cancelText;
    private OnDialogButtonClickListener okListener, cancelListener;
    private int orientation = LinearLayout.HORIZONTAL;
    private DialogSettings.THEME theme = DialogSettings.theme;

    private MessageDialog(AppCompatActivity activity) {
        this.activity = activity;
    }

    public static MessageDialog build(AppCompatActivity activity) {
        return new MessageDialog(activity);
    }

    public static MessageDialog show(AppCompatActivity activity, String title, String message, String okText, String cancelText) {
        MessageDialog m = new MessageDialog(activity);
        m.title = title;
        m.message = message;
        m.okText = okText;
        m.cancelText = cancelText;
        return m.show();
    }

    public MessageDialog show() {
        AlertDialog d = new AlertDialog.Builder(activity, theme == DialogSettings.THEME.DARK
                ? android.R.style.Theme_Material_Dialog_Alert : android.R.style.Theme_Material_Light_Dialog_Alert)
                .setTitle(title).setMessage(message)
                .setPositiveButton(okText, null)
                .setNegativeButton(cancelText, null)
                .create();
        showDialog(d);
        bind(d.getButton(AlertDialog.BUTTON_POSITIVE), true);
        bind(d.getButton(AlertDialog.BUTTON_NEGATIVE), false);
        setButtonOrientation(orientation);
        return this;
    }

    // 监听器返回 false 时关闭，true 时保留
    private void bind(Button b, boolean ok) {
        if (b != null) b.setOnClickListener(v -> {
            OnDialogButtonClickListener l = ok ? okListener : cancelListener;
            if (l == null || !l.onClick(this, v)) doDismiss();
        });
    }

    public MessageDialog setButtonOrientation(int orientation) {
        this.orientation = orientation;
        Button b = dialog == null ? null : ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
        ViewParent p = b == null ? null : b.getParent();
        if (p instanceof LinearLayout) ((LinearLayout) p).setOrientation(orientation);
        return this;
    }

    public MessageDialog setOkButton(OnDialogButtonClickListener listener) {
        okListener = listener;
        return this;
    }

    public MessageDialog setOkButton(String text, OnDialogButtonClickListener listener) {
        okText = text;
        okListener = listener;
        Button b = dialog == null ? null : ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
        if (b != null) b.setText(text);
        return this;
    }

    public MessageDialog setCancelButton(OnDialogButtonClickListener listener) {
        cancelListener = listener;
        return this;
    }

    // 只有一种外观，风格不起作用
    public MessageDialog setStyle(DialogSettings.STYLE style) {
        return this;
    }

    public MessageDialog setTheme(DialogSettings.THEME theme) {
        this.theme = theme;
        return this;
    }

    public MessageDialog setTitle(String title) {
        this.title = title;
        if (dialog != null) dialog.setTitle(title);
        return this;
    }

    public MessageDialog setMessage(String message) {
        this.message = message;
        if (dialog != null) ((AlertDialog) dialog).setMessage(message);
        return this;
    }
}
