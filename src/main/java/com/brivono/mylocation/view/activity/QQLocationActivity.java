/*
 * Reuses WxLocationActivity whole, overriding only the page title and the account label strings it
 * displays.
 */
package com.brivono.mylocation.view.activity;

/**
 * QQ号定位，与微信定位同一页面
 */
public class QQLocationActivity extends WxLocationActivity {

    @Override
    protected String getPageTitle() {
        return "QQ定位";
    }

    @Override
    protected String getAccountLabel() {
        return "QQ号：";
    }
}
