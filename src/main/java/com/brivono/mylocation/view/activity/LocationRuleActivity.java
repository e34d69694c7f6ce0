/*
 * Location rules page; TextPageActivity shows the title and text resources given here.
 */
package com.brivono.mylocation.view.activity;

import com.brivono.mylocation.R;

//定位规则
public class LocationRuleActivity extends TextPageActivity {
    public LocationRuleActivity() {
        super(R.string.title_location_rule, R.string.text_location_rule);
    }
}
