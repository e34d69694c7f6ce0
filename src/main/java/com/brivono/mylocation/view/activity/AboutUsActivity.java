/*
 * About-us page; TextPageActivity shows the title and body strings passed here.
 */
package com.brivono.mylocation.view.activity;

import com.brivono.mylocation.R;

//关于我们
public class AboutUsActivity extends TextPageActivity {
    public AboutUsActivity() {
        super(R.string.title_about_us, R.string.text_about_us);
    }
}
