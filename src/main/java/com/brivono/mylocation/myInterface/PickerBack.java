/*
 * PickerViewUtil reports a picked time in epoch milliseconds through the two-argument overload and
 * reports a cancel through optionDismiss.
 */
package com.brivono.mylocation.myInterface;

/**
 * 时间选择回调，type 1 开始时间，2 结束时间
 */
public interface PickerBack {
    void optionsTimeBack(long time, int type);

    void optionsTimeBack(long time);

    void optionDismiss(int type);
}
