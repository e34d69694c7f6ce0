/*
 * Shows one stored location record. initData sends the id from extra data_key1 to getUserFindById
 * as request type 1. The type 1 reply is parsed into a LocationBackBean, which fills account, date
 * and address and is kept. Tapping tv_look passes that bean to ShowLocationMapActivity.
 */
package com.brivono.mylocation.view.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivono.mylocation.R;
import com.brivono.mylocation.bean.LocationBackBean;
import com.brivono.mylocation.net.HttpCent;
import com.brivono.mylocation.utils.Debug;
import com.brivono.mylocation.utils.MyGsonUtil;
import com.brivono.mylocation.utils.SkipUtil;

public class ShowLocationInfoActivity extends BaseActivity {

    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    /**
     * Set only in dataBack's type 1 branch and read only by the tv_look click.
     */
    private LocationBackBean location;


    @Override
    public void initView() {
        setTitle("守护");
    }

    @Override
    public void initData() {
        // If the extra is missing, findId is null and the log shows "findId:null".
        String findId = getIntent().getStringExtra("data_key1");
        Debug.logI("定位详情", "findId:" + findId);
        HttpCent.getInstance(getContext()).getUserFindById(findId, this, 1);
    }

    @OnClick(R.id.tv_look)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_look:
                // location stays null until the type 1 reply arrives; until then there is nothing
                // to show.
                if (location != null) {
                    // ShowLocationMapActivity reads this back from data_key1 as a Serializable and
                    // casts it to LocationBackBean.
                    SkipUtil.getInstance(getContext()).startNewActivityWithOneData(ShowLocationMapActivity.class,location);
                }
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_show_location_info;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void dataBack(Object data, int type) {
        super.dataBack(data, type);
        switch (type) {
            case 1:
                // The bean is stored before the text views are filled, so a later tv_look tap can
                // pass it on.
                location = MyGsonUtil.getBeanByJson(data, LocationBackBean.class);
                tvAccount.setText(location.getAccount());
                tvTime.setText(location.getDate());
                tvAddress.setText(location.getLocationAddress());
                Debug.logI("详情","反馈："+data);
                break;
        }
    }
}
