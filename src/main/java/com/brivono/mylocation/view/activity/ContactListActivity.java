/*
 * Shows the user's emergency contacts from the server and adds new ones. Request type 1 loads the
 * list and type 2 adds an entry, and a successful add clears the inputs and reloads the list with
 * type 1. Replies land in dataBack, which rebuilds the rows list behind the ArrayAdapter.
 */
package com.brivono.mylocation.view.activity;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivono.mylocation.R;
import com.brivono.mylocation.net.HttpCent;
import com.brivono.mylocation.utils.MyTextUtil;
import com.brivono.mylocation.utils.RegExpUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 紧急联系人：列表 + 添加
 */
public class ContactListActivity extends BaseActivity {
    @BindView(R.id.lv_contact)
    ListView lvContact;
    @BindView(R.id.tv_contact_empty)
    TextView tvEmpty;
    @BindView(R.id.edit_contact_name)
    EditText editName;
    @BindView(R.id.edit_contact_phone)
    EditText editPhone;

    /**
     * The adapter wraps this exact list, so it is only cleared and refilled, never replaced.
     */
    private final List<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_contact_list;
    }

    @Override
    public void initView() {
        setTitle("紧急联系人");
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        lvContact.setAdapter(adapter);
    }

    @Override
    public void initData() {
        HttpCent.getInstance(this).contactList(this, 1);
    }

    @OnClick(R.id.tv_contact_add)
    public void onViewClicked() {
        String name = MyTextUtil.getValueByEditText(editName);
        String phone = MyTextUtil.getValueByEditText(editPhone);
        // The name is checked first, so when both fields are wrong only the name message shows.
        if (name.isEmpty()) {
            showInfo("请输入姓名");
        } else if (!RegExpUtil.isPhone(phone)) {
            showInfo("请输入正确的手机号");
        } else {
            HttpCent.getInstance(this).addContact(name, phone, this, 2);
        }
    }

    @Override
    public void dataBack(Object object, int type) {
        super.dataBack(object, type);
        if (type == 1) {
            rows.clear();
            try {
                // The reply is read as a JSON array of objects. For example,
                // [{"name":"A","phone":"13800000000"}] gives the row "A  13800000000", and
                // optString gives empty text for a missing key.
                JSONArray array = new JSONArray(String.valueOf(object));
                for (int i = 0; i < array.length(); i++) {
                    JSONObject o = array.getJSONObject(i);
                    rows.add(o.optString("name") + "  " + o.optString("phone"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            adapter.notifyDataSetChanged();
            tvEmpty.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
        } else if (type == 2) {
            showInfo("添加成功");
            editName.setText("");
            editPhone.setText("");
            HttpCent.getInstance(this).contactList(this, 1);
        }
    }
}
