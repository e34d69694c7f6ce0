/*
 * Hosts the home screen: three tab fragments share one container and are switched by hiding and
 * showing them from radio-button clicks. initView creates the fragment list and registers with
 * EventBus, which onDestroy unregisters. initData removes restored fragments, adds fresh ones and
 * shows the home tab. It then sets the JPush alias and asks the server for the charge status.
 * Server replies come back through dataBack by type. Type 1 stores a free-channel value and posts
 * an event. Type 3 saves a temporary alias and applies it. Pressing back twice within 2 seconds
 * exits the app.
 */
package com.brivono.mylocation.view.activity;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.brivono.mylocation.MyApplication;
import com.brivono.mylocation.R;
import com.brivono.mylocation.net.HttpCent;
import com.brivono.mylocation.utils.Debug;
import com.brivono.mylocation.utils.EventBusUtil;
import com.brivono.mylocation.utils.ImmersionBarUtil;
import com.brivono.mylocation.utils.MyActivityGroup;
import com.brivono.mylocation.utils.PreferencesHelper;
import com.brivono.mylocation.view.fragment.BaseFragment;
import com.brivono.mylocation.view.fragment.HomeFragment;
import com.brivono.mylocation.view.fragment.LocationFragment;
import com.brivono.mylocation.view.fragment.MineFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {

    /**
     * List position equals tab index (0 home, 1 friend, 2 mine); onClick indexes into it directly.
     */
    private List<Fragment> fragments;

    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;
    @BindView(R.id.rbt_home)
    RadioButton rbtHome;
    @BindView(R.id.rbt_friend)
    RadioButton rbtFriend;
    @BindView(R.id.rbt_mine)
    RadioButton rbtMine;


    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        hideTitleBar();
        fragments = new ArrayList<>();
        EventBus.getDefault().register(this);
        HttpCent.getInstance(getContext()).recordUser("40000");
    }

    @Override
    public void initData() {
        HomeFragment homeFragment = new HomeFragment();
        LocationFragment friendFragment = new LocationFragment();
        MineFragment mineFragment = new MineFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseFragment) {
                transaction.remove(f);//重建时去掉恢复的旧页面，免得与新页面叠在一起
            }
        }
        // The fragments are new here, so each isAdded check passes and all three are added in tab
        // order, which fixes the list positions.
        if (!homeFragment.isAdded()) {
            transaction.add(R.id.fragment_container, homeFragment);
            fragments.add(homeFragment);
        }
        if (!friendFragment.isAdded()) {
            transaction.add(R.id.fragment_container, friendFragment);
            fragments.add(friendFragment);
        }
        if (!mineFragment.isAdded()) {
            transaction.add(R.id.fragment_container, mineFragment);
            fragments.add(mineFragment);
        }
        // Home is shown first to match currentTabIndex, which starts at 0.
        transaction.show(homeFragment)
                .hide(friendFragment)
                .hide(mineFragment);
        transaction.commit();
        // Turns off fitsSystemWindows before the status bar is made transparent.
        setFitsSystemWindows(false);
        ImmersionBarUtil.setTransparentStatusBar(this);
        // Runs after the commit and sets the push alias; isCharge then queries the server, and the
        // reply arrives in dataBack type 1.
        setAliasAndTags();
        isCharge();
    }


    /**
     * currentTabIndex is the visible tab and index is the one picked by the latest click; both
     * start at 0.
     */
    private int currentTabIndex;
    private int index;


    @OnClick({R.id.rbt_home, R.id.rbt_friend, R.id.rbt_mine})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rbt_home:
                index = 0;
                break;
            case R.id.rbt_friend:
                index = 1;
                break;
            case R.id.rbt_mine:
                index = 2;
                break;
            default:
                break;
        }
        // For example, on tab 0 clicking mine sets index 2, so 0 is hidden and 2 shown; clicking
        // the visible tab, or an unmatched id that leaves index unchanged, does nothing.
        if (currentTabIndex != index) {
            FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
            trx.hide(fragments.get(currentTabIndex));
            if (fragments.get(index) != null && !fragments.get(index).isAdded()) {
                trx.add(R.id.fragment_container, fragments.get(index));
            }
            trx.show(fragments.get(index)).hide(fragments.get(currentTabIndex)).commit();
        }
        // Updated after the commit so the next click hides the tab shown now.
        currentTabIndex = index;

    }


    /**
     * Starts at 0, so the first back press always gives the hint; presses at t and t+1500 ms exit,
     * while t and t+2500 ms give the hint again and restart the window.
     */
    private long startTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long endTime = System.currentTimeMillis();
            // 判断两次返回键的时间差是否小于2秒
            if ((endTime - startTime) >= 2000L) {
                showInfo("再按一次退出应用");
                startTime = endTime;
            } else {
                MyActivityGroup.exitApp();
            }
            // Returning true consumes the key, so the activity is never finished by the default
            // back handling.
            return true; // 返回true，拦截事件；
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventBusUtil.Message msg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initView so the destroyed activity no longer receives events.
        EventBus.getDefault().unregister(this);
    }

    // 调用 JPush 接口来设置别名
    private void setAliasAndTags() {
        if (PreferencesHelper.getInstance().isLogin()) {
            // The id is read now, before the delay, and the lambda captures that value.
            String id = getUserInfo().getId();
            new Handler().postDelayed(() -> {
                // The callback ignores the result, so a failed alias set is not retried.
                JPushInterface.setAliasAndTags(getContext(), id, null, new TagAliasCallback() {
                    @Override
                    public void gotResult(int code, String alias, Set<String> tags) {
                    }
                });
            }, 2000);

        } else {
            // No temporary login stored yet: the server is asked for one with type 3, and dataBack
            // saves and applies it; otherwise the stored value is applied.
            if (!PreferencesHelper.getInstance().isLinshiLogin()) {
                HttpCent.getInstance(getContext()).linshizhuangtai(this, 3);
            } else {
                String item = PreferencesHelper.getInstance().getLinshiUserInfo();
                new Handler().postDelayed(() -> {
                    JPushInterface.setAliasAndTags(getContext(), item, null, new TagAliasCallback() {
                        @Override
                        public void gotResult(int code, String alias, Set<String> tags) {
                        }
                    });
                }, 2000);
            }
        }
    }


    // singleTask：登录后回到已有的首页，别名换成登录用户
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setAliasAndTags();
    }

    private void isCharge() {
        // Type 1 sends the reply to the charge branch of dataBack.
        HttpCent.getInstance(getContext()).isCharge(this, 1);
    }

    @Override
    public void dataBack(Object o, int type) {
        super.dataBack(o, type);
        switch (type) {
            case 1:
                // The reply is cast to String and compared exactly: "0" or "0.0" saves 100;
                // anything else, such as "5" or "0.00", saves 50.
                String json = (String) o;
                if (json.equals("0") || json.equals("0.0")) {
                    PreferencesHelper.getInstance().saveFreeChannel(100);
                    Debug.logI("QQQ", "不收费");
                } else {
                    PreferencesHelper.getInstance().saveFreeChannel(50);
                    Debug.logI("QQQ", "收费");
                }
                // Event 10001 is posted only after the free-channel value has been saved.
                new EventBusUtil<Boolean>().post(10001, true);
                break;
            case 2:
                break;
            case 3://临时标签别名
                // MyApplication.aliasStr is stored as the temporary user info, then read back and
                // applied as the alias after 2 seconds.
                PreferencesHelper.getInstance().saveLinshiUserInfo(MyApplication.aliasStr);
                String item = PreferencesHelper.getInstance().getLinshiUserInfo();
                new Handler().postDelayed(() -> {
                    JPushInterface.setAliasAndTags(getContext(), item, null, new TagAliasCallback() {
                        @Override
                        public void gotResult(int code, String alias, Set<String> tags) {

                        }
                    });
                }, 2000);
                break;
            default:
                break;
        }
    }
}
