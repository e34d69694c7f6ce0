/*
 * Holds only a callback interface with a single dialogOpen method.
 */
package com.brivono.mylocation.view.dialog;

/**
 * 开通会员回调
 */
public class OpenMemberDialog {

    public interface DialogClickListener {
        void dialogOpen();
    }
}
