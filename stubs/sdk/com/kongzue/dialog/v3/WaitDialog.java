// Stand-in for DialogV3 (com.kongzue.dialog): WaitDialog; the app's show(activity, text, TYPE) is TipDialog.show.
package com.kongzue.dialog.v3;

public class WaitDialog extends TipDialog {
}
