/*
 * Centres an AMap map on the LocationBackBean passed in extra data_key1 and marks it with the
 * ic_zd_wz icon at zoom 15. showLocationInfo needs aMap, so initView, which runs mMapView.onCreate
 * and fetches the map, must come before initData. The MapView also receives the activity's resume,
 * pause and destroy calls.
 */
package com.brivono.mylocation.view.activity;

import android.graphics.BitmapFactory;
import android.graphics.Color;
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
import com.brivono.mylocation.bean.LocationBackBean;
import com.brivono.mylocation.utils.SkipUtil;

public class ShowLocationMapActivity extends BaseActivity {

    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.img_add)
    TextView imgAdd;

    private AMap aMap; //定义AMap对象

    private LocationBackBean locationBean;

    @Override
    public void initView() {
        setTitle("守护");
        mMapView.onCreate(savedInstanceState);
        // aMap stays null until this line, and showLocationInfo dereferences it.
        aMap = mMapView.getMap();
    }

    @Override
    public void initData() {
        // The extra must hold a LocationBackBean, because it is read as a Serializable and cast
        // directly.
        locationBean= (LocationBackBean) getIntent().getSerializableExtra("data_key1");
        showLocationInfo(locationBean.getLat(),locationBean.getLng());
    }

    /**
     * img_add is a TextView here; tapping it opens AddCarePersonActivity.
     */
    @OnClick(R.id.img_add)
    public void onViewClicked() {
        SkipUtil.getInstance(getContext()).startNewActivity(AddCarePersonActivity.class);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_show_location_map;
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
     * 显示地图
     */
    public void showLocationMap() {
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
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
        // The view centres on the point at zoom 15 with tilt 0 and a 30-degree bearing, closer
        // than the zoom 6 used in ShowLocationActivity.
        CameraUpdate cu = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(lat, lng), 15, 0, 30));
        aMap.moveCamera(cu);
        //显示标记
        MarkerOptions markerOptions;
        LatLng point = new LatLng(lat, lng);
        markerOptions = new MarkerOptions();
        markerOptions.position(point);
        markerOptions.title("TA的位置");
        //设置可拖动
        markerOptions.draggable(true);
        // The icon bitmap is decoded from R.mipmap.ic_zd_wz on every call.
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_zd_wz)));
        aMap.addMarker(markerOptions);
    }
}
