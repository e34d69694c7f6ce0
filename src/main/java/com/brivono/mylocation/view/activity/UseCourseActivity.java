/*
 * Static usage-guide page that only passes its title and text resources to TextPageActivity.
 */
package com.brivono.mylocation.view.activity;

import com.brivono.mylocation.R;

//使用教程
public class UseCourseActivity extends TextPageActivity {
    public UseCourseActivity() {
        super(R.string.title_use_course, R.string.text_use_course);
    }
}
