/*
 * Shared base for the static text pages: each subclass's no-argument constructor passes a title
 * string resource and a body string resource, and initView puts them into the title bar and
 * tv_content.
 */
package com.brivono.mylocation.view.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.brivono.mylocation.R;

//文字说明页：标题和正文来自字符串资源
public abstract class TextPageActivity extends BaseActivity {
    @BindView(R.id.tv_content)
    TextView tvContent;
    private final int titleRes;
    private final int textRes;

    protected TextPageActivity(int titleRes, int textRes) {
        this.titleRes = titleRes;
        this.textRes = textRes;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_text;
    }

    @Override
    public void initView() {
        setTitle(getString(titleRes));
        tvContent.setText(textRes);
    }

    @Override
    public void initData() {
    }
}
