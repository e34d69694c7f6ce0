/*
 * Shows a message hub with two entries, friend messages and system messages, and each entry opens
 * MessageListActivity with an index and a title. Choosing system messages also posts event 10003
 * first. A server reply tagged 1 in dataBack posts event 10004.
 */
package com.brivono.mylocation.view.activity;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivono.mylocation.R;
import com.brivono.mylocation.utils.EventBusUtil;
import com.brivono.mylocation.utils.SkipUtil;
import com.brivono.mylocation.view.fragment.FriendInfoFragment;
import com.brivono.mylocation.view.fragment.SystemMessageFragment;

import java.util.List;

public class MessageActivity extends BaseActivity {

    @BindView(R.id.rbt_friend)
    TextView rbtFriend;
    @BindView(R.id.rbt_sys_message)
    TextView rbtSysMessage;
    @BindView(R.id.fragment_container2)
    FrameLayout fragmentContainer2;
    private int index;
    private int currentTabIndex;
    private List<Fragment> fragments;
    private FriendInfoFragment friendInfoFragment;
    private SystemMessageFragment systemMessageFragment;



    @Override
    public void initData() {
    }

    @OnClick({R.id.rbt_friend, R.id.rbt_sys_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rbt_friend:
                index = 0;
                // Index 0 and the title go to MessageListActivity as its two extras, and the index
                // tells it which list to show.
                SkipUtil.getInstance(this).startNewActivityWithTwoData(MessageListActivity.class, index, "好友消息");
                break;
            case R.id.rbt_sys_message:
                index = 1;
                // Event 10003 is posted before the list opens, so listeners get it while this page
                // is still in front.
                new EventBusUtil<Boolean>().post(10003, true);
                SkipUtil.getInstance(this).startNewActivityWithTwoData(MessageListActivity.class, index, "系统消息");
                break;
        }

    }

    @Override
    public void initView() {
        setTitle("消息通知");
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_message;
    }

    @Override
    public void dataBack(Object data, int type) {
        super.dataBack(data, type);
        switch (type) {
            // Only a reply tagged 1 is acted on here, and other tags are left to the base class.
            case 1://全部消息
                new EventBusUtil<Boolean>().post(10004, true);
                break;
        }
    }
}
