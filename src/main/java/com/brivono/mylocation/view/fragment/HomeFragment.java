/*
 * Home screen that shows the user's live position on an AMap map, keeps a horizontal strip of
 * cared-for people, and uploads the user's track to the AMap track service. Each accepted fix from
 * the repeating location client goes to mLocationListener, which stores it, posts it on the event
 * bus and then either refreshes the friend list and uploads the address (logged in) or rebuilds a
 * placeholder list (logged out). Server replies return through dataBack, keyed by an int type: 1
 * for location and id updates, 2 for the friend list, 3 for the initial sharing state and 4 for
 * the sharing toggle. Track upload is a callback chain: startTrack queries the terminal,
 * trackListener creates one if needed and adds a track, and onTrackLifecycleListener then starts
 * gathering. Granting permissions configures the map and starts location and tracking; onResume
 * restarts both, onStop stops location, and onDestroy releases the map, the client and the event
 * bus registration.
 */
package com.brivono.mylocation.view.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.track.AMapTrackClient;
import com.amap.api.track.OnTrackLifecycleListener;
import com.amap.api.track.TrackParam;
import com.amap.api.track.query.model.AddTerminalRequest;
import com.amap.api.track.query.model.AddTerminalResponse;
import com.amap.api.track.query.model.AddTrackRequest;
import com.amap.api.track.query.model.AddTrackResponse;
import com.amap.api.track.query.model.DistanceResponse;
import com.amap.api.track.query.model.HistoryTrackResponse;
import com.amap.api.track.query.model.LatestPointResponse;
import com.amap.api.track.query.model.OnTrackListener;
import com.amap.api.track.query.model.ParamErrorResponse;
import com.amap.api.track.query.model.QueryTerminalRequest;
import com.amap.api.track.query.model.QueryTerminalResponse;
import com.amap.api.track.query.model.QueryTrackResponse;
import com.google.gson.reflect.TypeToken;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.brivono.mylocation.MyApplication;
import com.brivono.mylocation.R;
import com.brivono.mylocation.bean.CarePersonBean;
import com.brivono.mylocation.bean.PageBody;
import com.brivono.mylocation.net.HttpCent;
import com.brivono.mylocation.utils.BoardUtil;
import com.brivono.mylocation.utils.CommonDialog;
import com.brivono.mylocation.utils.Debug;
import com.brivono.mylocation.utils.EventBusUtil;
import com.brivono.mylocation.utils.MyGsonUtil;
import com.brivono.mylocation.utils.MyTextUtil;
import com.brivono.mylocation.utils.MyTools;
import com.brivono.mylocation.utils.PreferencesHelper;
import com.brivono.mylocation.utils.RegExpUtil;
import com.brivono.mylocation.utils.SkipUtil;
import com.brivono.mylocation.view.activity.AddCarePersonActivity;
import com.brivono.mylocation.view.activity.ContactListActivity;
import com.brivono.mylocation.view.activity.MembersCenterActivity;
import com.brivono.mylocation.view.activity.MyPathActivity;
import com.brivono.mylocation.view.activity.LoginActivity;
import com.brivono.mylocation.view.activity.ShowLocationActivity;
import com.brivono.mylocation.view.activity.SimulateCallActivity;
import com.brivono.mylocation.view.adapter.HomeFriendAdapter;
import com.brivono.mylocation.view.dialog.OpenMemberDialog;
import com.brivono.mylocation.view.dialog.OpenVipDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the listener for OpenVipDialog, whose open action leads to dialogOpen, and as the
 * listener passed to CommonDialog in the 110 call flow handled by dialogSure.
 */
public class HomeFragment extends BaseFragment implements OpenMemberDialog.DialogClickListener, OpenVipDialog.DialogClickListener {
    @BindView(R.id.mapView)
    MapView mMapView;
    /**
     * Null until the first startLocation; each later call destroys this client and replaces it
     * with a new one.
     */
    public AMapLocationClient mLocationClient;
    /**
     * Built once in the constructor and handed to every client that startLocation creates, so
     * replacing the client keeps the same callback.
     */
    AMapLocationListener mLocationListener;
    public AMapLocationClientOption mLocationOption;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.rev_friend)
    RecyclerView revFriend;
    private AMap aMap;
    private HomeFriendAdapter friendAdapter;
    /**
     * dataBack and addLoginOutData clear and refill this same list object, then notify
     * friendAdapter, which received it in initRecyclerView.
     */
    private List<CarePersonBean> beanList;
    /**
     * Latest fix with error code 0; null until one arrives, which is why reposition, the consent
     * button and the "me" entries check it first.
     */
    private AMapLocation mapLocation;

    /**
     * Set in onQueryTerminalCallback or onCreateTerminalCallback before addTrack is sent, then
     * read by onAddTrackCallback to build the TrackParam.
     */
    private long terminalId;
    private AMapTrackClient aMapTrackClient;
    @BindView(R.id.img_dingwei_type)
    ImageView img_dingwei_type;

    /**
     * Only builds the location callback; views are bound later, so the callback must not fire
     * before initView has run.
     */
    public HomeFragment() {
        mLocationListener = new AMapLocationListener() {
            @Override
            //位置变化,回调通知 一直获取(不用每次都重新开始定位)
            public void onLocationChanged(AMapLocation amapLocation) {
                // A failed fix does not replace the previous mapLocation, so the map and the list
                // keep showing the last good position.
                if (amapLocation.getErrorCode() != 0) {
                    return;//定位失败（如缺少权限）的结果不保存也不上传
                }
                mapLocation = amapLocation;
                // Other subscribers receive each accepted fix as event 10005.
                new EventBusUtil<AMapLocation>().post(10005, mapLocation);
                if (PreferencesHelper.getInstance().isLogin()) {
                    // Runs on each fix, so with the 5000 ms interval set in startLocation a
                    // logged-in user sends a friend-list request and an address upload about every
                    // 5 seconds.
                    requestFriendList();
                    // The reply arrives in dataBack as type 1, which only logs.
                    HttpCent.getInstance(getMContext()).updateLocationAdress(mapLocation.getAddress(), mapLocation.getLatitude(), mapLocation.getLongitude(), HomeFragment.this, 1);
                } else {
                    // Logged out: the strip is rebuilt from placeholders on each fix so the "me"
                    // entry picks up the newest address.
                    addLoginOutData();
                }
            }
        };
    }

    @BindView(R.id.home_rl)
    RelativeLayout home_rl;

    @Override
    public void initView() {
        // The MapView must receive onCreate before getMap and before the onResume, onPause and
        // onDestroy calls forwarded below.
        mMapView.onCreate(savedInstanceState);
        aMap = mMapView.getMap();
        aMapTrackClient = new AMapTrackClient(getMActivity().getApplicationContext());
        // Paired with the unregister in onDestroy; events arrive in event().
        EventBus.getDefault().register(this);
        initRecyclerView();
        // When dingweiType is 1, a consent dialog asks whether to share this device's location
        // with MyApplication.dingweiPhone.
        if (MyApplication.dingweiType == 1) {
            OnDialogButtonClickListener btn1 = new OnDialogButtonClickListener() {
                @Override
                public boolean onClick(BaseDialog baseDialog, View v) {
                    if (mapLocation == null) {
                        showInfo("正在定位，请稍后再确认");
                        return true;//尚未定位到：提示框留着，定位后再确认
                    }
                    // Sends the current address and coordinates; returning false lets the dialog
                    // close after sending.
                    HttpCent.getInstance(getContext()).dingweiDuanxin(mapLocation.getAddress(), mapLocation.getLongitude(), mapLocation.getLatitude());
                    return false;
                }
            };
            OnDialogButtonClickListener btn2 = new OnDialogButtonClickListener() {
                @Override
                public boolean onClick(BaseDialog baseDialog, View v) {
                    // Cancel closes the dialog without sending anything.
                    return false;
                }
            };
            // These are static DialogSettings fields, so the style and modal flag stay set for
            // later dialogs from the same library.
            DialogSettings.style = DialogSettings.STYLE.STYLE_MIUI;
            DialogSettings.modalDialog = true;
            MessageDialog.show((AppCompatActivity) getContext(), "提示", "您的好友" + MyApplication.dingweiPhone + "通过极速定位获取您的定位信息，点击同意后，对方即可查看!", "确认", "取消").setButtonOrientation(LinearLayout.VERTICAL).setOkButton(btn1).setCancelButton(btn2);
        }
        try {
            // When entry 7 of MyApplication.tryStatus is "0", home_rl is hidden; if the lookup
            // throws JSONException, the layout stays visible.
            if (MyApplication.tryStatus.get(7).equals("0")) {
                home_rl.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {
        // Map setup, location and tracking start only from the permission grant in
        // requestPermission.
        requestPermission();
        // The reply comes back to dataBack as type 3 and sets the share icon and
        // MyApplication.dingweiKaiguan.
        HttpCent.getInstance(getContext()).isDingweiSel(this, 3);
    }

    @SuppressLint("CheckResult")
    private void requestPermission() {//权限申请
        RxPermissions rxPermissions = new RxPermissions(getMActivity());
        // RxPermissions emits a single boolean for the whole request, true only when all five
        // permissions are granted.
        rxPermissions.request(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(granted -> {
                    if (granted) {
                        MyLocationStyle myLocationStyle = new MyLocationStyle();
                        // This 40000 ms interval drives the map's own location dot and is separate
                        // from the 5000 ms client started by startLocation.
                        myLocationStyle.interval(40000);
                        myLocationStyle.showMyLocation(true);
                        myLocationStyle.strokeColor(Color.TRANSPARENT);
                        myLocationStyle.radiusFillColor(Color.TRANSPARENT);
                        myLocationStyle.strokeWidth(0);
                        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_home_dt));
                        // Follow mode keeps the camera centred on the user as the dot moves, at
                        // the zoom of 14 set just below.
                        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_FOLLOW);
                        aMap.moveCamera(CameraUpdateFactory.zoomTo(14));
                        aMap.setMyLocationStyle(myLocationStyle);
                        aMap.setMyLocationEnabled(true);
                        aMap.getUiSettings().setZoomControlsEnabled(false);//缩放按钮
                        aMap.getUiSettings().setMyLocationButtonEnabled(false);//地图默认是否显示定位按钮
                        // Location must start before judgeLogin so that fixes flow while the track
                        // chain is set up; event 10008 with true is then posted.
                        startLocation();
                        judgeLogin();
                        new EventBusUtil<Boolean>().post(10008, true);
                    } else {
                        // On denial nothing is configured here; the map stays without the location
                        // layer.
                        showInfo("小主请允许权限，不然人家真的干不了活啦");
                    }
                });
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // The strip scrolls sideways, one card per CarePersonBean.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        revFriend.setLayoutManager(layoutManager);
        beanList = new ArrayList<>();
        friendAdapter = new HomeFriendAdapter(getMContext(), beanList);
        revFriend.setAdapter(friendAdapter);
    }

    @Override
    public void initListener() {
        super.initListener();
        editPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Acts only when the text is exactly 11 characters; typing the 11th digit triggers
                // it, while 10 or 12 characters do nothing.
                if (charSequence.length() == 11) {
                    if (RegExpUtil.isPhone(charSequence.toString())) {
                        BoardUtil.closeBoard(editPhone);
                        if (PreferencesHelper.getInstance().isLogin()) {
                            // A logged-in user who is neither a member nor on a free channel gets
                            // OpenVipDialog instead of the lookup.
                            if (!isMember() && !PreferencesHelper.getInstance().isFreeChannel()) {//不是会员
                                OpenVipDialog openVipDialog = new OpenVipDialog(getContext());
                                openVipDialog.setDialogClickListener(HomeFragment.this);
                                openVipDialog.show();
                            } else {
                                // The field is read again and revalidated, so the lookup screen
                                // opens only with a phone that passes RegExpUtil.isPhone.
                                String phone = MyTextUtil.getValueByEditText(editPhone);
                                if (!RegExpUtil.isPhone(phone) || phone.isEmpty()) {
                                    showInfo("请输入正确的手机号");
                                    return;
                                }
                                SkipUtil.getInstance(getMContext()).startNewActivityWithOneData(ShowLocationActivity.class, phone);
                                BoardUtil.closeBoard(editPhone);
                            }
                        } else {
                            SkipUtil.getInstance(getMContext()).startNewActivity(LoginActivity.class);
                        }
                        // Recorded for each valid 11-digit entry, whatever the login or membership
                        // state.
                        HttpCent.getInstance(getMContext()).recordUser("40002");
                    } else {
                        showInfo("非法号码,请重新输入");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The keyboard search action validates the number, closes the keyboard and sends
        // logged-out users to login; unlike the watcher, it opens no lookup screen.
        editPhone.setOnEditorActionListener((textView, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                String phone = MyTextUtil.getValueByEditText(editPhone);
                if (!RegExpUtil.isPhone(phone)) {
                    showInfo("请输入正确的手机号");
                } else {
                    BoardUtil.closeBoard(editPhone);
                    if (!PreferencesHelper.getInstance().isLogin()) {
                        SkipUtil.getInstance(getMContext()).startNewActivity(LoginActivity.class);
                    }
                    HttpCent.getInstance(getMContext()).recordUser("40002");
                    // true consumes the action only for a valid number; an invalid one or another
                    // action returns false.
                    return true;
                }
            }
            return false;
        });
    }

    /**
     * Called from the permission grant, onResume and events 10006 and 10007, so tracking follows
     * the current login state.
     */
    private void judgeLogin() {
        if (PreferencesHelper.getInstance().isLogin()) {
            startTrack();//登录后开始轨迹上传
        } else {
            // Stops gathering through the same lifecycle listener that startTrack's chain uses to
            // start it.
            aMapTrackClient.stopGather(onTrackLifecycleListener);
        }
    }

    /**
     * Builds a new client on each call, destroying the previous one. It polls every 5 s with
     * addresses, a 20 s HTTP timeout, high accuracy mode and cached fixes allowed.
     */
    public void startLocation() {
        if (null != mLocationClient) {
            mLocationClient.onDestroy();//旧的客户端不再定位和上传
        }
        //设置定位回调监听
        mLocationClient = new AMapLocationClient(getMActivity().getApplicationContext());
        // The shared listener is attached before the options are set and before start, so the
        // first fix is not missed.
        mLocationClient.setLocationListener(mLocationListener);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置每5秒刷新一次
        mLocationOption.setInterval(5000);
        //设置返回地址信息
        mLocationOption.setNeedAddress(true);
        //设置定位超时时间
        mLocationOption.setHttpTimeOut(20000);
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Cached fixes are allowed, so the first callback can carry a stored position instead of a
        // fresh one.
        mLocationOption.setLocationCacheEnable(true);
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();//启动定位
    }

    public void requestFriendList() {
        // The reply comes back to dataBack as type 2, which rebuilds the friend strip.
        HttpCent.getInstance(getContext()).requestFriendList(this, 2);
    }

    public void startTrack() {
        // The terminal is keyed by the logged-in user's phone under MyPathActivity.SERVICE_ID, so
        // user info must exist before this runs.
        QueryTerminalRequest queryTerminalRequest = new QueryTerminalRequest(MyPathActivity.SERVICE_ID, getUserInfo().getPhone());
        aMapTrackClient.queryTerminal(queryTerminalRequest, trackListener);
    }

    @OnClick({R.id.img_location, R.id.img_add_care, R.id.img_sos, R.id.img_call_police, R.id.img_call_come, R.id.img_dingwei_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_mine:
                SkipUtil.getInstance(getMContext()).startNewActivity(MyPathActivity.class);
                break;
            case R.id.img_call_come:
                SkipUtil.getInstance(getMContext()).startNewActivity(SimulateCallActivity.class);
                break;
            case R.id.img_add_care:
                // Adding a care person and opening the contact list need login; otherwise the
                // login screen opens.
                if (PreferencesHelper.getInstance().isLogin()) {
                    SkipUtil.getInstance(getMContext()).startNewActivity(AddCarePersonActivity.class);
                } else {
                    SkipUtil.getInstance(getMContext()).startNewActivity(LoginActivity.class);
                }
                break;
            case R.id.img_sos:
                if (PreferencesHelper.getInstance().isLogin()) {
                    SkipUtil.getInstance(getMContext()).startNewActivity(ContactListActivity.class);
                } else {
                    SkipUtil.getInstance(getMContext()).startNewActivity(LoginActivity.class);
                }
                break;
            case R.id.img_call_police://报警
                // This fragment is the dialog's listener; dialogSure below requests CALL_PHONE and
                // dials 110.
                CommonDialog commonDialog = new CommonDialog(getContext());
                commonDialog.setTitle("是否拨打110");
                commonDialog.setDialogClickListener(HomeFragment.this);
                commonDialog.show();
                break;
            case R.id.img_location:
                // Does nothing until a first successful fix exists.
                reposition();
                break;
            case R.id.img_dingwei_type:
                if (PreferencesHelper.getInstance().isLogin()) {
                    // Toggles sharing on the server; the reply is handled as type 4 in dataBack.
                    HttpCent.getInstance(getContext()).isDingwei(this, 4);
                } else {
                    // A tip dialog is shown with the SUCCESS icon to ask the user to log in first.
                    WaitDialog.show((AppCompatActivity) getContext(), "请登录后操作！", TipDialog.TYPE.SUCCESS);
                }
                break;
        }
    }

    @Override
    @SuppressLint("CheckResult")
    public void dialogSure() {
        // The base handling runs before the call permission is requested.
        super.dialogSure();
        RxPermissions rxPermissions = new RxPermissions(getMActivity());
        rxPermissions.request(Manifest.permission.CALL_PHONE).subscribe(granted -> {
            if (granted) {
                // Dials only after CALL_PHONE is granted; on denial a toast is shown and no call
                // is made.
                MyTools.startCall(getMContext(), "110");
            } else {
                showInfo("请允许权限");
            }
        });
    }

    @Override
    public void dataBack(Object objData, int type) {
        // The base class sees every reply before the type-specific handling below.
        super.dataBack(objData, type);
        switch (type) {
            case 1:
                Debug.logI("TTT", "更新成功");
                break;
            case 2:
                // The page body is serialized again and parsed with a TypeToken to obtain a typed
                // list of CarePersonBean.
                PageBody pageBody = MyGsonUtil.getBeanByJson(objData, PageBody.class);
                String listJson = MyGsonUtil.toJson(pageBody.getList());
                List<CarePersonBean> carePersonBeanList = MyGsonUtil.getBeanListByJson(listJson, new TypeToken<List<CarePersonBean>>() {
                });
                // Final order is "me", then the server's people or four placeholders, then the
                // "添加" entry. Example: two people from the server give four entries; an empty list
                // gives six.
                beanList.clear();
                CarePersonBean meBean = new CarePersonBean();
                meBean.setFriendName("我自己");
                meBean.setType(0);
                meBean.setIcon(R.mipmap.ic_mine_head);
                meBean.setHeadImgUrl(getUserInfo().getHeadImgUrl());
                if (mapLocation != null) {
                    meBean.setLocationName(mapLocation.getAddress());
                }
                // The "me" entry is always first and carries the user's head image and, once
                // known, the current address.
                beanList.add(0, meBean);
                //如果关注人列表为空则添关注人
                if (carePersonBeanList == null) {
                    carePersonBeanList = new ArrayList<>();
                }
                if (carePersonBeanList.size() == 0) {
                    CarePersonBean wifeBean = new CarePersonBean("亲爱的");
                    wifeBean.setIcon(R.mipmap.ic_qad);
                    wifeBean.setType(1);
                    CarePersonBean babyBean = new CarePersonBean("孩子");
                    babyBean.setIcon(R.mipmap.ic_hz);
                    babyBean.setType(1);
                    CarePersonBean bobBean = new CarePersonBean("爸爸");
                    bobBean.setIcon(R.mipmap.ic_bb);
                    bobBean.setType(1);
                    CarePersonBean momBean = new CarePersonBean("妈妈");
                    momBean.setIcon(R.mipmap.ic_mm);
                    momBean.setType(1);
                    List<CarePersonBean> list = new ArrayList<>();
                    Collections.addAll(list, wifeBean, babyBean, bobBean, momBean);
                    // The four placeholders go into the otherwise empty list in the order 亲爱的, 孩子,
                    // 爸爸, 妈妈.
                    carePersonBeanList.addAll(0, list);
                }
                this.beanList.addAll(carePersonBeanList);
                CarePersonBean addBean = new CarePersonBean("添加");
                // Types used in the strip: 0 for "me", 1 for people and placeholders, 2 for the
                // trailing add entry.
                addBean.setType(2);
                this.beanList.add(addBean);
                friendAdapter.notifyDataSetChanged();
                break;
            case 3:
                try {
                    // A missing "allow" key throws JSONException, which is caught, leaving the
                    // icon and dingweiKaiguan unchanged.
                    JSONObject object = new JSONObject(objData.toString());
                    String allow = object.getString("allow");
                    if (allow.equals("0")) {
                        // "0" selects the kai icon and sets dingweiKaiguan to 0; any other value
                        // selects guan and sets it to 1.
                        img_dingwei_type.setImageResource(R.mipmap.kai);
                        // Only the initial query (type 3) updates dingweiKaiguan. The toggle reply
                        // (type 4) changes the icon and toast only.
                        MyApplication.dingweiKaiguan = 0;
                    } else {
                        img_dingwei_type.setImageResource(R.mipmap.guan);
                        MyApplication.dingweiKaiguan = 1;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                try {
                    // Same parsing as type 3, but a toast reports the new state, matching "0" to
                    // opened sharing.
                    JSONObject object = new JSONObject(objData.toString());
                    String allow = object.getString("allow");
                    if (allow.equals("0")) {
                        WaitDialog.show((AppCompatActivity) getContext(), "您开启位置共享", TipDialog.TYPE.SUCCESS);
                        img_dingwei_type.setImageResource(R.mipmap.kai);
                    } else {
                        WaitDialog.show((AppCompatActivity) getContext(), "您关闭位置共享", TipDialog.TYPE.SUCCESS);
                        img_dingwei_type.setImageResource(R.mipmap.guan);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    public void reposition() {
        // 尚未获取到定位时不移动地图
        if (mapLocation == null) {
            return;
        }
        // Centres on the last fix at zoom 15, one level closer than the 14 set when permissions
        // are granted.
        CameraUpdate update = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(mapLocation.getLatitude(), mapLocation.getLongitude()), 15f, 0, 30));//设置新的中心点
        aMap.moveCamera(update);
    }

    /**
     * Delivered on the main thread, so judgeLogin and the list rebuild may touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//事件更新
    public void event(EventBusUtil.Message msg) {
        switch (msg.getType()) {
            case 10006:
                // Event 10006 only rechecks login and starts or stops tracking.
                judgeLogin();
                break;
            case 10007:
                // Event 10007 also resets the strip to the logged-out placeholders.
                judgeLogin();
                addLoginOutData();
                break;
        }
    }

    /**
     * Builds the six-entry logged-out strip: "me" without a head image URL, the four placeholders
     * and the add entry.
     */
    private void addLoginOutData() {
        beanList.clear();
        CarePersonBean meBean = new CarePersonBean();
        meBean.setFriendName("我自己");
        meBean.setType(0);
        meBean.setIcon(R.mipmap.ic_mine_head);
        if (mapLocation != null) {
            meBean.setLocationName(mapLocation.getAddress());
        }
        CarePersonBean wifeBean = new CarePersonBean("亲爱的");
        wifeBean.setIcon(R.mipmap.ic_qad);
        wifeBean.setType(1);
        CarePersonBean babyBean = new CarePersonBean("孩子");
        babyBean.setIcon(R.mipmap.ic_hz);
        babyBean.setType(1);
        CarePersonBean bobBean = new CarePersonBean("爸爸");
        bobBean.setIcon(R.mipmap.ic_bb);
        bobBean.setType(1);
        CarePersonBean momBean = new CarePersonBean("妈妈");
        momBean.setIcon(R.mipmap.ic_mm);
        momBean.setType(1);
        CarePersonBean addBean = new CarePersonBean("添加");
        addBean.setType(2);
        // The entries are appended in this order after the clear, so "me" is first and the add
        // entry is last.
        Collections.addAll(beanList, meBean, wifeBean, babyBean, bobBean, momBean, addBean);
        friendAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        //在fragment执行onResume时执行mMapView.onResume ()，重新绘制加载地图
        mMapView.onResume();
        // startLocation destroys any earlier client, so calling it here and from the permission
        // grant still leaves one client running.
        startLocation();
        judgeLogin();
    }

    @Override
    public void onPause() {
        super.onPause();
        //在fragment执行onPause时执行mMapView.onPause ()，暂停地图的绘制
        mMapView.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (null != mLocationClient) {
            // Stops updates but keeps the client; onResume builds a new one anyway.
            mLocationClient.stopLocation();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The map is destroyed before the location client, and both are guarded because either may
        // never have been set up.
        if (mMapView != null) {
            //销毁地图
            mMapView.onDestroy();
        }
        if (null != mLocationClient) {
            mLocationClient.onDestroy();
        }
        // Matches the register in initView; without it the bus would keep this fragment as a
        // subscriber after destruction.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void dialogOpen() {
        // Called from the membership dialog's open action; goes straight to the members centre.
        SkipUtil.getInstance(getContext()).startNewActivity(MembersCenterActivity.class);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_home;
    }

    /**
     * Callback chain for track upload: query terminal, create the terminal if none exists, add a
     * track, then start the track.
     */
    OnTrackListener trackListener = new OnTrackListener() {
        @Override
        public void onQueryTerminalCallback(QueryTerminalResponse response) {
            if (response.isSuccess()) {
                // A tid of 0 or less means no terminal exists for this phone, so one is created
                // and handled in onCreateTerminalCallback.
                if (response.getTid() <= 0) {
                    AddTerminalRequest request = new AddTerminalRequest(getUserInfo().getPhone(), MyPathActivity.SERVICE_ID);
                    aMapTrackClient.addTerminal(request, trackListener);
                } else {
                    // When the user record has no terminal id (0), the server's tid is used and
                    // saved with editTerminalId; otherwise the stored id is kept even if it
                    // differs.
                    if (getUserInfo().getTerminalId() == 0) {
                        terminalId = response.getTid();
                        HttpCent.getInstance(getMContext()).editTerminalId(terminalId, HomeFragment.this, 1);
                    } else {
                        terminalId = getUserInfo().getTerminalId();
                    }
                    // terminalId is set just above, before addTrack, because onAddTrackCallback
                    // reads it.
                    aMapTrackClient.addTrack(new AddTrackRequest(MyPathActivity.SERVICE_ID, terminalId), trackListener);
                }
            } else {
                Debug.logI("WWW", "请求失败，" + response.getErrorMsg());
            }
        }

        @Override
        public void onCreateTerminalCallback(AddTerminalResponse response) {
            if (response.isSuccess()) {
                // Same rule as the query path: a stored terminal id takes precedence, and 0 means
                // save the new one.
                if (getUserInfo().getTerminalId() == 0) {
                    terminalId = response.getTid();
                    HttpCent.getInstance(getMContext()).editTerminalId(terminalId, HomeFragment.this, 1);
                } else {
                    terminalId = getUserInfo().getTerminalId();
                }
                //添加轨迹，开启猎鹰服务采集端上报
                aMapTrackClient.addTrack(new AddTrackRequest(MyPathActivity.SERVICE_ID, terminalId), trackListener);
            } else {
                Debug.logI("TTT", "请求失败，" + response.getErrorMsg());
            }
        }

        @Override
        public void onLatestPointCallback(LatestPointResponse latestPointResponse) {
        }

        @Override
        public void onAddTrackCallback(AddTrackResponse addTrackResponse) {
            if (addTrackResponse.isSuccess()) {
                long trackId;
                // A stored track id of 0 means none was saved, so the new track id is used and
                // sent with editTrackId; otherwise the stored id is reused.
                if (getUserInfo().getTrackId() == 0) {
                    trackId = addTrackResponse.getTrid();
                    HttpCent.getInstance(getMContext()).editTrackId(trackId, HomeFragment.this, 1);
                } else {
                    trackId = getUserInfo().getTrackId();
                }
                // Relies on terminalId having been set in an earlier callback of this chain.
                TrackParam trackParam = new TrackParam(MyPathActivity.SERVICE_ID, terminalId);
                trackParam.setTrackId(trackId);
                // The result arrives in onStartTrackCallback, which decides whether to start
                // gathering.
                aMapTrackClient.startTrack(trackParam, onTrackLifecycleListener);
                Debug.logI("WWW", "得到轨迹id:" + trackId);
            } else {
                Debug.logI("TTT", "网络请求失败，" + addTrackResponse.getErrorMsg());
            }
        }

        @Override
        public void onParamErrorCallback(ParamErrorResponse paramErrorResponse) {
        }

        @Override
        public void onQueryTrackCallback(QueryTrackResponse queryTrackResponse) {
        }

        @Override
        public void onHistoryTrackCallback(HistoryTrackResponse historyTrackResponse) {
        }

        @Override
        public void onDistanceCallback(DistanceResponse distanceResponse) {
        }
    };

    OnTrackLifecycleListener onTrackLifecycleListener = new OnTrackLifecycleListener() {

        @Override
        public void onBindServiceCallback(int status, String msg) {
        }

        @Override
        public void onStartTrackCallback(int status, String msg) {
            // Only statuses 2005, 2006 and 2007 lead to startGather; any other status is only
            // logged.
            if (status == 2005 || status == 2006 || status == 2007) {
                // 成功启动后，调用startGather() 启动定位采集
                aMapTrackClient.startGather(this);
                Debug.logI("WWW", "开启收集上报:" + msg);
            } else {
                Debug.logI("WWW", "上报服务服务启动异常:" + msg);
            }
        }

        @Override
        public void onStopTrackCallback(int status, String msg) {
        }

        // 定位采集开启的结果回调
        @Override
        public void onStartGatherCallback(int status, String msg) {
            // Statuses 2010 and 2009 are logged as a successful start; nothing else reacts to the
            // gather result.
            if (status == 2010 || status == 2009) {
                Debug.logI("定位", "定位采集开启成功:" + msg);
            } else {
                Debug.logI("定位", "定位采集启动异常:" + msg);
            }
        }

        @Override
        public void onStopGatherCallback(int status, String msg) {
        }
    };
}
