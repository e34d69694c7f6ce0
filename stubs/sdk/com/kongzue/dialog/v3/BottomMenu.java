// Stand-in for DialogV3 (com.kongzue.dialog): a list of choices at the bottom of the screen.
package com.kongzue.dialog.v3;

import android.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;

import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.BaseDialog;

public class BottomMenu extends BaseDialog {
    public static BottomMenu show(AppCompatActivity activity, String[] items, OnMenuItemClickListener listener) {
        BottomMenu menu = new BottomMenu();
        // A plain AlertDialog list that ignores DialogSettings style and theme, which DialogV3
        // applies.
        AlertDialog d = new AlertDialog.Builder(activity)
                .setItems(items, (di, i) -> {
                    if (listener != null) listener.onClick(items[i], i);
                })
                .setNegativeButton("取消", null)
                .create();
        if (d.getWindow() != null) d.getWindow().setGravity(Gravity.BOTTOM);
        menu.showDialog(d);
        return menu;
    }
}
