/*
 * Lists messages for the kind returned by getKind, which is 0 here, and shows each one as time
 * above content in a two-line list. initData requests the list under tag 1. dataBack builds one
 * map per JSON object and sets a new SimpleAdapter, with tvEmpty as the view shown when there are
 * no rows. A subclass changes the kind only by overriding getKind.
 */
package com.brivono.mylocation.view.fragment;

import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;

import com.brivono.mylocation.R;
import com.brivono.mylocation.net.HttpCent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//好友消息列表（SystemMessageFragment 只换消息种类）
public class FriendInfoFragment extends BaseFragment {
    @BindView(R.id.lv_message)
    ListView lvMessage;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    @Override
    protected int getLayout() {
        return R.layout.fragment_message_list;
    }

    // 0 好友消息，1 系统消息
    protected int getKind() {
        return 0;
    }

    @Override
    public void initData() {
        HttpCent.getInstance(getMContext()).messageList(getKind(), this, 1);
    }

    @Override
    public void dataBack(Object data, int type) {
        // The reply can arrive after the fragment is detached, when getMContext is null and there
        // is nothing to show it in.
        if (type != 1 || getMContext() == null) {
            return;
        }
        List<Map<String, String>> rows = new ArrayList<>();
        // On a parse error the rows read so far are still shown, and if there are none the empty
        // text appears.
        try {
            JSONArray array = new JSONArray(data.toString());
            for (int i = 0; i < array.length(); i++) {
                JSONObject m = array.getJSONObject(i);
                Map<String, String> row = new HashMap<>();
                row.put("time", m.optString("time"));
                row.put("content", m.optString("content"));
                rows.add(row);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        lvMessage.setAdapter(new SimpleAdapter(getMContext(), rows, android.R.layout.simple_list_item_2,
                new String[]{"time", "content"}, new int[]{android.R.id.text1, android.R.id.text2}));
        // 没有消息时显示“暂无消息”
        lvMessage.setEmptyView(tvEmpty);
    }
}
