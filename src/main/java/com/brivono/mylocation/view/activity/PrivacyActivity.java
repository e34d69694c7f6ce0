/*
 * Privacy policy page; TextPageActivity shows the title and body strings given here.
 */
package com.brivono.mylocation.view.activity;

import com.brivono.mylocation.R;

//隐私政策
public class PrivacyActivity extends TextPageActivity {
    public PrivacyActivity() {
        super(R.string.title_privacy, R.string.text_privacy);
    }
}
