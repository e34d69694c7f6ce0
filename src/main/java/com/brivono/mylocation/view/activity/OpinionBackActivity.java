/*
 * Sends free-text feedback to the server and closes the page on success; empty text is refused
 * with a toast.
 */
package com.brivono.mylocation.view.activity;

import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivono.mylocation.utils.MyTextUtil;
import com.brivono.mylocation.R;
import com.brivono.mylocation.net.HttpCent;

//意见反馈
public class OpinionBackActivity extends BaseActivity {
    @BindView(R.id.edit_content)
    EditText editContent;

    @Override
    protected int getLayout() {
        return R.layout.activity_edit;
    }

    @Override
    public void initView() {
        setTitle("意见反馈");
        editContent.setHint("请输入反馈内容");
        editContent.setMinLines(5);
    }

    @Override
    public void initData() {
    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        String text = MyTextUtil.getValueByEditText(editContent);
        if (text.isEmpty()) {
            showInfo("请输入反馈内容");
            return;
        }
        // Type 1 is the request that dataBack answers by closing the page.
        HttpCent.getInstance(this).opinionBack(text, this, 1);
    }

    @Override
    public void dataBack(Object data, int type) {
        // Other types do nothing.
        if (type == 1) {
            showInfo("提交成功");
            finish();
        }
    }
}
