/*
 * Chains a DatePickerDialog into a TimePickerDialog and reports the combined moment through
 * PickerBack.
 */
package com.brivono.mylocation.utils;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.brivono.mylocation.myInterface.PickerBack;

import java.util.Calendar;

/**
 * 时间选择：先选日期，再选时间
 */
public class PickerViewUtil {

    public static void showTimePicker(String title, String okText, boolean[] types, Context context, PickerBack back, int type) {
        // A single Calendar, set to the current time, seeds both dialogs and collects the chosen
        // date and time.
        Calendar c = Calendar.getInstance();
        DatePickerDialog dateDialog = new DatePickerDialog(context, (view, year, month, day) -> {
            // DatePicker months are 0-based, the same as in Calendar, so they are passed straight
            // through.
            c.set(year, month, day);
            TimePickerDialog timeDialog = new TimePickerDialog(context, (v, hour, minute) -> {
                c.set(Calendar.HOUR_OF_DAY, hour);
                c.set(Calendar.MINUTE, minute);
                // Seconds and milliseconds are zeroed, so picking 14:30 gives a time exactly on
                // the minute.
                c.set(Calendar.SECOND, 0);
                c.set(Calendar.MILLISECOND, 0);
                back.optionsTimeBack(c.getTimeInMillis(), type);
            }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true);
            timeDialog.setTitle(title);
            // A cancel in either dialog reports optionDismiss with the same type.
            timeDialog.setOnCancelListener(d -> back.optionDismiss(type));
            timeDialog.show();
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dateDialog.setTitle(title);
        // DatePickerDialog is its own click listener, so the renamed OK button still delivers the
        // picked date.
        dateDialog.setButton(DialogInterface.BUTTON_POSITIVE, okText, dateDialog);
        dateDialog.setOnCancelListener(d -> back.optionDismiss(type));
        dateDialog.show();
    }
}
