/*
 * Lets the user apply for a refund by listing tasks and sending a typed reason. initData fetches
 * the tasks under tag 1, and the submit click sends the reason under tag 2. dataBack tells the
 * replies apart by that tag: it refills the list for 1 and closes the page for 2. The adapter is
 * an anonymous subclass that calls initData again when its own callback gets tag 1, so the task
 * list reloads after a task is reported done.
 */
package com.brivono.mylocation.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivono.mylocation.utils.MyTextUtil;
import com.brivono.mylocation.R;
import com.brivono.mylocation.bean.TuiKuanRenwuBean;
import com.brivono.mylocation.net.HttpCent;
import com.brivono.mylocation.utils.MyGsonUtil;
import com.brivono.mylocation.view.adapter.TuikuanRenwuListAdapter;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

//申请退款：任务列表 + 退款原因
public class TuikuanShenqingActivity extends BaseActivity {
    @BindView(R.id.lv_renwu)
    ListView lvRenwu;
    @BindView(R.id.edit_content)
    EditText editContent;
    /**
     * The adapter holds this same list instance, so the list is only ever changed in place,
     * followed by notifyDataSetChanged.
     */
    private final List<TuiKuanRenwuBean> renwuList = new ArrayList<>();
    private TuikuanRenwuListAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_tuikuan_shenqing;
    }

    @Override
    public void initView() {
        setTitle("申请退款");
        adapter = new TuikuanRenwuListAdapter(this, renwuList) {
            @Override
            public void dataBack(Object object, int type) {
                // The adapter's own dataBack still runs before the reload.
                super.dataBack(object, type);
                // 看完广告后任务已上报完成（tag 1），重新拉取任务列表
                if (type == 1) {
                    initData();
                }
            }
        };
        // 适配器点击时必调 onItemClick，这里无需处理
        adapter.setAdapterListener(new TuikuanRenwuListAdapter.AdapterListener() {
            @Override
            public void onItemClick(View v, TuiKuanRenwuBean renwuBean, int p) {
            }

            @Override
            public void onItemSelect(TuiKuanRenwuBean renwuBean, int p) {
            }
        });
        lvRenwu.setAdapter(adapter);
    }

    @Override
    public void initData() {
        HttpCent.getInstance(this).renwuList(this, 1);
    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        String reason = MyTextUtil.getValueByEditText(editContent);
        // An empty reason stops here with a toast, so no request is sent.
        if (reason.isEmpty()) {
            showInfo("请输入退款原因");
            return;
        }
        HttpCent.getInstance(this).tuikuanShenqing(reason, this, 2);
    }

    @Override
    public void dataBack(Object data, int type) {
        switch (type) {
            case 1://任务列表
                List<TuiKuanRenwuBean> list = MyGsonUtil.getBeanListByJson(data, new TypeToken<List<TuiKuanRenwuBean>>() {
                });
                // Clearing first makes a reload replace the rows instead of appending to them; a
                // null parse result leaves the list empty.
                renwuList.clear();
                if (list != null) {
                    renwuList.addAll(list);
                }
                adapter.notifyDataSetChanged();
                break;
            case 2://提交申请
                showInfo("提交成功");
                // The page closes only once the reply under tag 2 arrives.
                finish();
                break;
        }
    }
}
