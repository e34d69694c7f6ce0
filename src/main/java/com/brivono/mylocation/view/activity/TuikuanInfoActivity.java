/*
 * Shows the user's refund applications and task progress as plain text on the shared text page.
 * The constructor hands TextPageActivity a title and a loading string. initData requests the
 * refund data under tag 1, and dataBack turns the JSON reply into one block of text written to
 * tvContent.
 */
package com.brivono.mylocation.view.activity;

import com.brivono.mylocation.R;
import com.brivono.mylocation.net.HttpCent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//退款信息：共用文字页的布局
public class TuikuanInfoActivity extends TextPageActivity {

    public TuikuanInfoActivity() {
        super(R.string.title_tuikuan_info, R.string.text_loading);
    }

    @Override
    public void initData() {
        // Tag 1 is the only type dataBack acts on.
        HttpCent.getInstance(this).tuikuanInfo(this, 1);
    }

    @Override
    public void dataBack(Object data, int type) {
        if (type != 1) {
            return;
        }
        try {
            JSONObject info = new JSONObject(data.toString());
            // Both arrays are required: if either key is missing, getJSONArray throws, the catch
            // logs it, and the loading text stays on screen.
            JSONArray apps = info.getJSONArray("applications");
            JSONArray tasks = info.getJSONArray("tasks");
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < apps.length(); i++) {
                JSONObject a = apps.getJSONObject(i);
                sb.append("退款原因：").append(a.optString("reason"))
                        .append("\n申请时间：").append(a.optString("time"))
                        .append("\n审核状态：").append(a.optString("status")).append("\n\n");
            }
            if (apps.length() == 0) {
                sb.append("暂无退款申请\n\n");
            }
            int done = 0;
            for (int i = 0; i < tasks.length(); i++) {
                if ("1".equals(tasks.getJSONObject(i).optString("complete"))) {
                    done++;
                }
            }
            // Example: tasks whose complete values are "1", "0" and "1" give 已完成任务：2/3, and an
            // empty task array gives 0/0.
            sb.append("已完成任务：").append(done).append("/").append(tasks.length());
            tvContent.setText(sb);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
