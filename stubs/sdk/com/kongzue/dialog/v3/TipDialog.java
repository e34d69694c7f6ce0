// Stand-in for DialogV3 (com.kongzue.dialog): tip dialog; SUCCESS/WARNING/ERROR close themselves after 1.5 s.
package com.kongzue.dialog.v3;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.widget.TextView;

import com.kongzue.dialog.interfaces.OnDismissListener;
import com.kongzue.dialog.util.BaseDialog;

public class TipDialog extends BaseDialog {
    public enum TYPE {WARNING, SUCCESS, ERROR, OTHER}

    // 同一时间只显示一个提示框
    private static TipDialog showing;

    public static TipDialog show(AppCompatActivity activity, String text, TYPE type) {
        dismiss();
        TipDialog tip = new TipDialog();
        Dialog d = new Dialog(activity);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Shows the text alone, whereas DialogV3 also draws an icon for the tip type.
        TextView tv = new TextView(activity);
        int p = (int) (24 * activity.getResources().getDisplayMetrics().density);
        tv.setPadding(p, p, p, p);
        tv.setText(text);
        d.setContentView(tv);
        showing = tip;
        tip.showDialog(d);
        if (type != TYPE.OTHER) new Handler(Looper.getMainLooper()).postDelayed(tip::doDismiss, 1500);
        return tip;
    }

    // 关闭正在显示的提示框
    public static void dismiss() {
        if (showing != null) showing.doDismiss();
        showing = null;
    }

    public TipDialog setOnDismissListener(OnDismissListener listener) {
        onDismissListener = listener;
        return this;
    }

    @Override
    protected void onDismissed() {
        if (showing == this) showing = null;
        super.onDismissed();
    }
}
