/*
 * Sends a phone number and a remark to the server as a care-person request, and closes the page
 * once that request succeeds.
 */
package com.brivono.mylocation.view.activity;

import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivono.mylocation.R;
import com.brivono.mylocation.net.HttpCent;
import com.brivono.mylocation.utils.MyTextUtil;
import com.brivono.mylocation.utils.RegExpUtil;

/**
 * 添加关心的人：手机号 + 备注。首页 onResume 重新定位，下一次定位时刷新好友列表
 */
public class AddCarePersonActivity extends BaseActivity {
    @BindView(R.id.edit_care_phone)
    EditText editPhone;
    @BindView(R.id.edit_care_remark)
    EditText editRemark;

    @Override
    protected int getLayout() {
        return R.layout.activity_add_care_person;
    }

    @Override
    public void initView() {
        setTitle("添加关心的人");
    }

    @Override
    public void initData() {
    }

    @OnClick(R.id.tv_care_submit)
    public void onViewClicked() {
        String phone = MyTextUtil.getValueByEditText(editPhone);
        // Only the phone is checked: 13812345678 passes and 12812345678 fails, while the remark
        // may be empty.
        if (!RegExpUtil.isPhone(phone)) {
            showInfo("请输入正确的手机号");
            return;
        }
        // Request type 1 is what dataBack waits for to confirm the add.
        HttpCent.getInstance(this).addCarePerson(phone, MyTextUtil.getValueByEditText(editRemark), this, 1);
    }

    @Override
    public void dataBack(Object object, int type) {
        super.dataBack(object, type);
        // Other types fall through to BaseActivity's empty dataBack and change nothing.
        if (type == 1) {
            showInfo("添加成功");
            finish();
        }
    }
}
