/*
 * Opens one message list, chosen by an index passed in the intent, and marks messages as read on
 * the server. initView reads the title from extra data_key2 and the index from data_key1, then
 * adds one fragment to fragment_container2 in a single transaction. initData sends the read
 * request, and dataBack posts event 10004 once its reply arrives.
 */
package com.brivono.mylocation.view.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.brivono.mylocation.R;
import com.brivono.mylocation.net.HttpCent;
import com.brivono.mylocation.utils.EventBusUtil;
import com.brivono.mylocation.view.fragment.FriendInfoFragment;
import com.brivono.mylocation.view.fragment.SystemMessageFragment;

import java.util.ArrayList;
import java.util.List;

//信息二级界面

public class MessageListActivity extends BaseActivity {
  @BindView(R.id.fragment_container2)
  FrameLayout fragmentContainer2;
  private int index;
  private FriendInfoFragment friendInfoFragment;
  private SystemMessageFragment systemMessageFragment;
  private List <Fragment> fragments;
  private int currentTabIndex;


  @Override
  public void initView() {
    setTitle((String) getIntent().getSerializableExtra("data_key2"));
    // A missing data_key1 extra makes this unboxing throw. Index 0 selects the friend list and 1
    // selects system messages; any other value adds no fragment.
    index = (Integer) getIntent().getSerializableExtra("data_key1");
    currentTabIndex = index;
    fragments = new ArrayList <>();
    friendInfoFragment= new FriendInfoFragment();
    systemMessageFragment = new SystemMessageFragment();
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    if (index == 0) {
      transaction.add(R.id.fragment_container2, friendInfoFragment);
      // fragments and currentTabIndex record only the one fragment added here.
      fragments.add(friendInfoFragment);
    }
    if (index == 1) {
      transaction.add(R.id.fragment_container2, systemMessageFragment);
      fragments.add(systemMessageFragment);
    }
    if (index == 1) {
      transaction.show(systemMessageFragment).hide(friendInfoFragment);
    } else {
      transaction.show(friendInfoFragment).hide(systemMessageFragment);
    }
    // commit schedules the transaction, so the fragment is attached after this method returns, not
    // during the call.
    transaction.commit();
  }

  @Override
  public void initData() {
    //设为已读
    HttpCent.getInstance(getContext()).readMessage(this, 1);
  }

    @Override
  protected int getLayout() {
    return R.layout.activity_list_message;
  }

  @Override
  public void dataBack(Object data, int type) {
    super.dataBack(data, type);
    // Only the reply to the read request tagged 1 posts event 10004. Other types are handled by
    // the base class alone.
    if (type == 1){
      new EventBusUtil<>().post(10004,true);
    }
  }
}
