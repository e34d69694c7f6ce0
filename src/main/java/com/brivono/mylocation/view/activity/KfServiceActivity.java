/*
 * Customer service contact page; TextPageActivity renders the title and text resources given here.
 */
package com.brivono.mylocation.view.activity;

import com.brivono.mylocation.R;

//联系客服
public class KfServiceActivity extends TextPageActivity {
    public KfServiceActivity() {
        super(R.string.title_kf_service, R.string.text_kf_service);
    }
}
