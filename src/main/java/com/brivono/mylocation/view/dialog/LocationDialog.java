/*
 * Progress dialog with a fixed locating message that the user cannot cancel.
 */
package com.brivono.mylocation.view.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 定位中
 */
public class LocationDialog extends ProgressDialog {

    public LocationDialog(Context context) {
        super(context);
        setMessage("正在定位...");
        setCancelable(false);
    }
}
