/*
 * Collects a new nickname and hands it back through setResult without making any network call;
 * leaving by back gives the caller RESULT_CANCELED and no data.
 */
package com.brivono.mylocation.view.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivono.mylocation.utils.MyTextUtil;
import com.brivono.mylocation.R;

//修改昵称，结果经 data_key1 交回设置页
public class ChangeNicknameActivity extends BaseActivity {
    @BindView(R.id.edit_content)
    EditText editContent;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    @Override
    protected int getLayout() {
        return R.layout.activity_edit;
    }

    @Override
    public void initView() {
        setTitle("修改昵称");
        editContent.setHint("请输入昵称");
        editContent.setSingleLine();
        tvSubmit.setText("保存");
    }

    @Override
    public void initData() {
    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        String name = MyTextUtil.getValueByEditText(editContent);
        // An empty name keeps the user on the page and shows a toast.
        if (name.isEmpty()) {
            showInfo("请输入昵称");
            return;
        }
        // This literal key equals SkipUtil.DATA_KEY1.
        setResult(RESULT_OK, new Intent().putExtra("data_key1", name));
        finish();
    }
}
