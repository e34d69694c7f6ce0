/*
 * Looks up a phone number on a map. The number is prefilled from the intent or typed by the user,
 * then checked by RegExpUtil and by login state, and sent through HttpCent as request type 1. The
 * type 1 reply is drawn as a marker after a one-second LocationDialog. Members then send a type 2
 * request for the same number. Other users get OpenVipDialog, whose open action leads to
 * MembersCenterActivity. The status in the type 2 reply picks the next step. The MapView receives
 * the activity's create, resume, pause and destroy calls.
 */
package com.brivono.mylocation.view.activity;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.brivono.mylocation.R;
import com.brivono.mylocation.bean.CarePersonBean;
import com.brivono.mylocation.bean.LngLatInfo;
import com.brivono.mylocation.net.HttpCent;
import com.brivono.mylocation.utils.BoardUtil;
import com.brivono.mylocation.utils.ImmersionBarUtil;
import com.brivono.mylocation.utils.MyGsonUtil;
import com.brivono.mylocation.utils.MyTextUtil;
import com.brivono.mylocation.utils.PreferencesHelper;
import com.brivono.mylocation.utils.RegExpUtil;
import com.brivono.mylocation.utils.SkipUtil;
import com.brivono.mylocation.view.dialog.LocationDialog;
import com.brivono.mylocation.view.dialog.OpenVipDialog;

public class ShowLocationActivity extends BaseActivity implements
        OpenVipDialog.DialogClickListener {

    @BindView(R.id.mapView)
    MapView mMapView;//地图
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;


    private AMap aMap; //定义AMap对象

    /**
     * Starts as the number from the launching intent and becomes the last number submitted.
     * showLocationInfo sends this value in the type 2 request.
     */
    private String phone;//手机号

    @Override
    protected int getLayout() {
        return R.layout.activity_show_location;
    }

    @Override
    public void initView() {
        hideTitleBar();
        setFitsSystemWindows(false);
        ImmersionBarUtil.hideBar(getActivity());
        // MapView must get onCreate with the saved state before getMap is called. onResume,
        // onPause and onDestroy below complete its lifecycle.
        mMapView.onCreate(savedInstanceState);
        aMap = mMapView.getMap();
        showLocationMap();
    }

    @Override
    public void initData() {
        // A missing extra gives null, which leaves the phone field empty. Nothing is requested
        // until submit is tapped.
        phone = getIntent().getStringExtra("data_key1");
        editPhone.setText(phone);
    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_submit) {
            String phoneStr = MyTextUtil.getValueByEditText(editPhone);
            // The typed number must pass RegExpUtil before anything else. Logged-out users are
            // sent to LoginActivity and no request is made.
            if (RegExpUtil.isPhone(phoneStr)) {
                // The keyboard is closed before the login check, whichever branch follows.
                BoardUtil.closeBoard(editPhone);
                if (!PreferencesHelper.getInstance().isLogin()) {
                    SkipUtil.getInstance(getContext()).startNewActivity(LoginActivity.class);
                } else {
                    requestData(phoneStr);
                }
            } else {
                showInfo("请输入正确的手机号");
            }

        }
    }

    /**
     * 请求位置
     */
    private void requestData(String phone) {
        // The number is stored so the later type 2 request uses the submitted value, not whatever
        // is typed in the field by then.
        this.phone = phone;
        HttpCent.getInstance(getContext()).getPhoneAttribution(phone, this, 1);
    }

    @Override
    public void dataBack(Object data, int type) {
        super.dataBack(data, type);

        switch (type) {
            case 1:
                // The dialog stays up for 1000 ms before the reply is parsed. The lambda captures
                // this call's data, so the delayed code uses this reply.
                LocationDialog locationDialog = new LocationDialog(getContext());
                locationDialog.show();
                new Handler().postDelayed(() -> {
                    locationDialog.dismiss();
                    LngLatInfo lngLatInfo = MyGsonUtil.getBeanByJson(data, LngLatInfo.class);
                    // LngLatInfo supplies latitude first and longitude second, the order
                    // showLocationInfo expects.
                    showLocationInfo(lngLatInfo.getLat(),lngLatInfo.getLng());
                }, 1000);
                break;
            case 2:
                CarePersonBean carePersonBean = MyGsonUtil.getBeanByJson(data, CarePersonBean.class);
                // Status 0 opens MyPathActivity with the whole bean as its one extra. Statuses 1
                // and 2 only show a message, and any other status does nothing.
                if (carePersonBean.getStatus()==0){
                    SkipUtil.getInstance(getContext()).startNewActivityWithOneData(MyPathActivity.class,carePersonBean);
                }else if (carePersonBean.getStatus()==1){
                    showInfo("此号码尚未注册");
                }else if (carePersonBean.getStatus()==2){
                    showInfo("此号码尚不是你的好友，快邀请他加入吧");
                }
                break;
        }

    }

    /**
     * 显示地图
     */
    public void showLocationMap() {
        // The my-location layer is enabled, but showMyLocation(false) together with a transparent,
        // zero-width accuracy circle means no own-position marker is drawn. The camera starts at
        // zoom 3, and the zoom buttons, the location button and zoom gestures are all turned off.
        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.interval(2000);//设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        myLocationStyle.showMyLocation(false);
        myLocationStyle.strokeColor(Color.TRANSPARENT);//设置定位蓝点精度圆圈的边框颜色的方法。
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);//设置定位蓝点精度圆圈的填充颜色的方法。
        myLocationStyle.strokeWidth(0);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(3));
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.getUiSettings().setZoomGesturesEnabled(false);
    }

    /**
     * 显示定位标记
     */
    public void showLocationInfo(double lat, double lng) {
        aMap.moveCamera(CameraUpdateFactory.zoomTo(3));
        // CameraPosition takes target, zoom, tilt and bearing. The view centres on the point at
        // zoom 6 with tilt 0 and a 30-degree bearing.
        CameraUpdate cu = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(lat, lng), 6, 0, 30));
        aMap.moveCamera(cu);
        //显示标记
        MarkerOptions markerOptions;
        LatLng point = new LatLng(lat, lng);
        markerOptions = new MarkerOptions();
        markerOptions.position(point);
        markerOptions.title("最后的定位");
        //设置可拖动
        markerOptions.draggable(true);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_location_z)));
        aMap.addMarker(markerOptions);
        // The membership check runs after the marker is drawn, so non-members still see the
        // position and only the follow-up request is gated.
        if (isMember()) {
            // Sends the number that was looked up (field phone, set in requestData).
            HttpCent.getInstance(getContext()).getPhoneLocation(phone,this,2);
        } else {
            OpenVipDialog openVipDialog = new OpenVipDialog(getContext());
            openVipDialog.setDialogClickListener(this);
            openVipDialog.show();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each MapView lifecycle call follows the matching activity callback.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();//地图随页面暂停、恢复和销毁
    }

    /**
     * 去开通
     */
    @Override
    public void dialogOpen() {
        // OpenVipDialog calls this through the listener registered in showLocationInfo.
        SkipUtil.getInstance(getContext()).startNewActivity(MembersCenterActivity.class);
    }
}
