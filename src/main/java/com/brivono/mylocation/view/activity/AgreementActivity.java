/*
 * User agreement page; TextPageActivity shows the title and body strings given here.
 */
package com.brivono.mylocation.view.activity;

import com.brivono.mylocation.R;

//用户协议
public class AgreementActivity extends TextPageActivity {
    public AgreementActivity() {
        super(R.string.title_agreement, R.string.text_agreement);
    }
}
