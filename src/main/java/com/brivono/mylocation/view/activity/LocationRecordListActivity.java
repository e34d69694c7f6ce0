/*
 * Loads location records from the server and lists them, and tapping a row opens
 * ShowLocationInfoActivity with that record's id. Records and their display rows are kept as
 * parallel lists that dataBack fills together, so a row's position is also its record's index.
 */
package com.brivono.mylocation.view.activity;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.brivono.mylocation.R;
import com.brivono.mylocation.bean.LocationBackBean;
import com.brivono.mylocation.net.HttpCent;
import com.brivono.mylocation.utils.MyGsonUtil;
import com.brivono.mylocation.utils.SkipUtil;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 定位记录列表，点击查看详情
 */
public class LocationRecordListActivity extends BaseActivity {
    @BindView(R.id.lv_record)
    ListView lvRecord;
    @BindView(R.id.tv_record_empty)
    TextView tvEmpty;

    /**
     * Has the same order and length as rows, which the item click depends on.
     */
    private final List<LocationBackBean> records = new ArrayList<>();
    private final List<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_location_record_list;
    }

    @Override
    public void initView() {
        setTitle("定位记录");
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        lvRecord.setAdapter(adapter);
        // The id is sent under SkipUtil.DATA_KEY1.
        lvRecord.setOnItemClickListener((parent, view, position, id) ->
                SkipUtil.getInstance(this).startNewActivityWithOneData(ShowLocationInfoActivity.class, records.get(position).getId()));
    }

    @Override
    public void initData() {
        HttpCent.getInstance(this).locationRecordList(this, 1);
    }

    @Override
    public void dataBack(Object object, int type) {
        super.dataBack(object, type);
        if (type == 1) {
            // A null parse result leaves both lists empty, which shows the empty text.
            List<LocationBackBean> list = MyGsonUtil.getBeanListByJson(object, new TypeToken<List<LocationBackBean>>() {
            });
            records.clear();
            rows.clear();
            if (list != null) {
                records.addAll(list);
            }
            for (LocationBackBean b : records) {
                // Each row has three lines, for account, time and address, taken from the record's
                // getters.
                rows.add("账号：" + b.getAccount() + "\n时间：" + b.getDate() + "\n地址：" + b.getLocationAddress());
            }
            // Needed because the adapter's backing list was changed in place.
            adapter.notifyDataSetChanged();
            tvEmpty.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
}
