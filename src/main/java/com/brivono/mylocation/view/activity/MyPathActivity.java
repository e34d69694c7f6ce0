/*
 * Shows a person's recorded track on an AMap map for a chosen time range. initView sets a default
 * three-hour range, and through judgeLogin picks either the signed-in user's terminal or a
 * friend's terminal from the intent extra. initData then shows the live location dot or the
 * friend's last position. The query button calls questHistoryData, and its listener passes each
 * page to handleHistoryTrack. That method appends points and requests the next page until a short
 * page arrives, then draws the whole track with start and end markers and replays it with a moving
 * marker.
 */
package com.brivono.mylocation.view.activity;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.MovingPointOverlay;
import com.amap.api.track.AMapTrackClient;
import com.amap.api.track.query.entity.HistoryTrack;
import com.amap.api.track.query.entity.Point;
import com.amap.api.track.query.model.AddTerminalResponse;
import com.amap.api.track.query.model.AddTrackResponse;
import com.amap.api.track.query.model.DistanceResponse;
import com.amap.api.track.query.model.HistoryTrackRequest;
import com.amap.api.track.query.model.HistoryTrackResponse;
import com.amap.api.track.query.model.LatestPointResponse;
import com.amap.api.track.query.model.OnTrackListener;
import com.amap.api.track.query.model.ParamErrorResponse;
import com.amap.api.track.query.model.QueryTerminalResponse;
import com.amap.api.track.query.model.QueryTrackResponse;
import com.brivono.mylocation.R;
import com.brivono.mylocation.bean.CarePersonBean;
import com.brivono.mylocation.myInterface.PickerBack;
import com.brivono.mylocation.utils.Debug;
import com.brivono.mylocation.utils.DialogUtil;
import com.brivono.mylocation.utils.MyTimeUtil;
import com.brivono.mylocation.utils.PickerViewUtil;
import com.brivono.mylocation.utils.PreferencesHelper;
import com.brivono.mylocation.view.dialog.NoticeDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 查询轨迹，先查询，在显示
 */

public class MyPathActivity extends BaseActivity implements PickerBack {

  //轨迹服务 id
  public static final long SERVICE_ID = 361457L;

  /**
   * Page number of the current history query, starting at 1. It is reset for each new query and
   * advanced by handleHistoryTrack.
   */
  private  int page = 1;//起始页
  @BindView(R.id.mapView)
  MapView mMapView;
  @BindView(R.id.tv_start_time)
  TextView tvStartTime;
  @BindView(R.id.ll_start_time)
  LinearLayout llStartTime;
  @BindView(R.id.tv_end_time)
  TextView tvEndTime;
  @BindView(R.id.ll_end_time)
  LinearLayout llEndTime;

  private AMap aMap;
  /**
   * startTime and endTime are epoch milliseconds bounding the query. initView sets them first, and
   * optionsTimeBack replaces them when the user picks a time.
   */
  private long startTime;
  private long endTime;
  /**
   * Points gathered across every page of the current query, in the order the service returns them.
   */
  private List<LatLng> latLngList;

  private CarePersonBean personBean;//我关心的人

  /**
   * Terminal whose track is queried. It stays at its default 0 when no user is logged in.
   */
  private long terminalId;//终端id
  // 轨迹服务
  private AMapTrackClient aMapTrackClient = null;
  /**
   * The friend's last known position, copied from the intent bean and read only by
   * showLocationInfo.
   */
  private double latitude;//最后的位置
  private double longitude;//经纬度

  /**
   * Created on the first replay, reused for later queries, and destroyed in onDestroy.
   */
  private MovingPointOverlay smoothMarker;//平滑符

  @Override
  public void initView() {
    long currentTimeMillis = MyTimeUtil.getCurrentTimeMillis();
    // The default window is the three hours before now: 3 * 60 * 60 * 1000 = 10,800,000 ms.
    startTime = currentTimeMillis - 3 * 60 * 60 * 1000;
    tvStartTime.setText(MyTimeUtil.getYYMMDDHHMML(startTime));
    endTime = MyTimeUtil.getCurrentTimeMillis();//默认当前时间
    tvEndTime.setText(MyTimeUtil.getYYMMDDHHMML(endTime));
    judgeLogin();
  }

  private void judgeLogin() {
    if (PreferencesHelper.getInstance().isLogin()) {
      // Without a data_key1 extra, the track shown is the signed-in user's own.
      personBean = (CarePersonBean) getIntent().getSerializableExtra("data_key1");
      if (personBean == null) {
        setTitle("我自己的轨迹");
        terminalId = getUserInfo().getTerminalId();//实际为本人
      } else {
        String friendName = personBean.getFriendName();
        String friendRemark = personBean.getFriendRemark();
        // A non-empty remark takes precedence over the friend's name in the title.
        if (friendRemark == null || friendRemark.equals("")) {
          setTitle(friendName + "的轨迹");
        } else {
          setTitle(friendRemark + "的轨迹");
        }
        terminalId = personBean.getFriendTerminalId();
        latitude = personBean.getLatitude();
        longitude = personBean.getLongitude();
      }
    } else {
      setTitle("我自己的轨迹");
    }
  }

  @Override
  public void initData() {
    mMapView.onCreate(savedInstanceState);// 此方法必须调用 要不然不显示高德地图
    aMap = mMapView.getMap(); // 初始化地图控制器对象
    latLngList = new ArrayList<>();
    //初始化轨迹
    aMapTrackClient = new AMapTrackClient(getApplicationContext());
    // Relies on personBean having been set by judgeLogin during initView. With no bean the user's
    // own live location is shown; with a bean the friend's stored last position is shown.
    if (personBean == null) {
      showLocationMap();
    } else {
      showLocationInfo();
    }
  }

  //显示位置地图
  public void showLocationMap() {
    MyLocationStyle myLocationStyle = new MyLocationStyle();
    myLocationStyle.interval(2000); //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。
    myLocationStyle.showMyLocation(true);
    myLocationStyle.strokeColor(Color.TRANSPARENT);//设置定位蓝点精度圆圈的边框颜色的方法。
    myLocationStyle.radiusFillColor(Color.TRANSPARENT);//设置定位蓝点精度圆圈的填充颜色的方法。
    myLocationStyle.strokeWidth(0);// 设置定位蓝点精度圆圈的边框宽度的方法。
    myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_home_dt));

    myLocationStyle.myLocationType(1);// 定位模式
    aMap.moveCamera(CameraUpdateFactory.zoomTo(15));//迁移镜头15是所需比例
    aMap.setMyLocationStyle(myLocationStyle);
    aMap.setMyLocationEnabled(true);
  }

  //查看好友信息
  public void showLocationInfo() {
    // This zoom is replaced by the full camera position below, which centres on the friend at zoom
    // 15, tilt 0 and a 30° bearing.
    aMap.moveCamera(CameraUpdateFactory.zoomTo(15));//迁移镜头15是所需比例
    //调整视角
    CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(
            new LatLng(latitude, longitude),
            15,//缩放级别
            0,//俯仰角0°~45°（垂直与地图时为0）
            30));
    aMap.moveCamera(cameraUpdate); //移动地图
    LatLng latLng = new LatLng(latitude, longitude);
    MarkerOptions markerOption = new MarkerOptions();
    markerOption.position(latLng);
    markerOption.title("最后的定位");
    markerOption.draggable(true);
    markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_location_z)));
    aMap.addMarker(markerOption);
  }

  @Override
  public void optionsTimeBack(long time, int type) {
    // Type 1 comes from the start picker and type 2 from the end picker in onViewClicked. Any
    // other type is ignored.
    if (type == 1) {
      startTime = time;
      //配置参数
      tvStartTime.setText(MyTimeUtil.getYYMMDDHHMML(time));
    } else {
      if (type == 2) {
        endTime = time;
        //配置参数
        tvEndTime.setText(MyTimeUtil.getYYMMDDHHMML(time));
      }
    }
  }

  @Override
  public void optionsTimeBack(long time) {

  }

  @Override
  public void optionDismiss(int type) {

  }

  @Override
  protected int getLayout() {
    return R.layout.activity_my_path;
  }

  @OnClick({R.id.ll_end_time, R.id.ll_start_time, R.id.tv_ck_gj})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_ck_gj:
        // Rejects ranges longer than one day; a span exactly one day long passes. The default
        // 10,800,000 ms range passes.
        if ((endTime - startTime) > MyTimeUtil.getOneDayTimeMills()) {
          showInfo("只能查询24小时区间内的轨迹");

        } else {
          DialogUtil.getInstance().showDialogWithInfo(getContext(), "正在查询");
          //新查询从第一页开始
          page = 1;
          // handleHistoryTrack only appends to latLngList, so without this clear the points from
          // the previous query would be drawn again.
          latLngList.clear();
          questHistoryData();
        }
        break;
      case R.id.ll_end_time:
        // The final argument 2 tags the result so that optionsTimeBack stores it as endTime.
        PickerViewUtil.showTimePicker("结束时间", "确认", new boolean[]{true, true, true, true, true, true}, this, this, 2);
        break;
      case R.id.ll_start_time:
        PickerViewUtil.showTimePicker("开始时间", "确认", new boolean[]{true, true, true, true, true, true}, this, this, 1);
        break;
    }
  }

  public void questHistoryData() {//查询数据
    try {
      // Requests one page for the current terminal and range, and the reply arrives in
      // trackListener. The page size of 100 must match the >= 100 test in handleHistoryTrack,
      // because that test decides whether another page is fetched.
      HistoryTrackRequest historyTrackRequest = new HistoryTrackRequest(
              SERVICE_ID,//service id
              terminalId,//终端id
              startTime,//起始时间
              endTime,//终点时间
              0,
              0,
              5000,
              0,
              page,//分页查询页码参数
              100,//每页条目数
              "");

      aMapTrackClient.queryHistoryTrack(historyTrackRequest, trackListener);
    } catch (Exception e) {
      NoticeDialog noticeDialog = new NoticeDialog(getContext());
      noticeDialog.setTitle("暂无轨迹信息");
      noticeDialog.show();
    }
  }

// 轨迹监听
OnTrackListener trackListener = new OnTrackListener() {
    // Only onHistoryTrackCallback does any work, because this screen sends only history queries.
    @Override
    public void onQueryTerminalCallback(QueryTerminalResponse queryTerminalResponse) {
    }

    @Override
    public void onHistoryTrackCallback(HistoryTrackResponse historyTrackResponse) {
      // The notice appears only when processing throws. A failed response shows its own notice
      // inside handleHistoryTrack.
      if (!handleHistoryTrack(historyTrackResponse)) {
        NoticeDialog noticeDialog = new NoticeDialog(getContext());
        noticeDialog.setTitle("暂无轨迹信息");
        noticeDialog.show();
      }
    }

    @Override
    public void onCreateTerminalCallback(AddTerminalResponse addTerminalResponse) {
    }

    @Override
    public void onAddTrackCallback(AddTrackResponse addTrackResponse) {
    }


    @Override
    public void onDistanceCallback(DistanceResponse distanceResponse) {
    }

    @Override
    public void onLatestPointCallback(LatestPointResponse latestPointResponse) {
    }

    @Override
    public void onParamErrorCallback(ParamErrorResponse paramErrorResponse) {
    }

    @Override
    public void onQueryTrackCallback(QueryTrackResponse queryTrackResponse) {
    }
  };

  /**
   * Draws the whole list as one textured line, then fits the camera with 100 px padding around
   * every point.
   */
  private void addPolylineInPlayGround(List<LatLng> list) {
    //绘制轨迹
    List<Integer> colorList = new ArrayList<Integer>();
    List<BitmapDescriptor> bitmapDescriptors = new ArrayList<BitmapDescriptor>();

    int[] colors = new int[]{Color.argb(255, 0, 255, 0), Color.argb(255, 255, 255, 0), Color.argb(255, 255, 0, 0)};
    // 用一个数组来存放纹理
    List<BitmapDescriptor> textureList = new ArrayList<>();
    //纹理资源
    textureList.add(BitmapDescriptorFactory
            .fromResource(R.mipmap.ic_blue_road));

    List<Integer> texIndexList = new ArrayList<>();
    texIndexList.add(0);//对应上面的第0个纹理

    texIndexList.add(1);
    texIndexList.add(2);

    Random random = new Random();
    for (int i = 0; i < list.size(); i++) {
      colorList.add(colors[random.nextInt(3)]);
      bitmapDescriptors.add(textureList.get(0));

    }

    aMap.addPolyline(new PolylineOptions()
            .setCustomTexture(BitmapDescriptorFactory.fromResource(R.mipmap.ic_blue_road))
            .addAll(list)
            .useGradient(true)
            .width(18f));//路的宽度
    LatLngBounds.Builder b = LatLngBounds.builder();
    //设置所有maker显示在View中
    if (list.size() > 0) {
      b.include(list.get(0));
      if (list.size() > 2) {
        b.include(list.get(list.size() - 2));
      } else {
        b.include(list.get(list.size() - 1));
      }
      for (LatLng p : list) {
        b.include(p);//所有点都在视野内
      }
    }

    aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(b.build(), 100));
  }

  //开始平滑移动
  public void startMove(List<LatLng> list) {
    LatLngBounds.Builder b = LatLngBounds.builder();
    //设置所有maker显示在View中
    if (list.size() > 0) {
      b.include(list.get(0));
      if (list.size() > 2) {
        b.include(list.get(list.size() - 2));
      } else {
        b.include(list.get(list.size() - 1));
      }
      for (LatLng p : list) {
        b.include(p);//所有点都在视野内
      }
    }
    // Runs right after the 100 px fit in addPolylineInPlayGround and animates to the same points
    // with 50 px padding.
    aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(b.build(), 50));
    // The arrow marker and its overlay are built once. Later queries reuse them and only replace
    // the points.
    if (smoothMarker == null) {
      Marker mMoveMarker = aMap.addMarker(new MarkerOptions()
              .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_arrow))
              .anchor(0.5f, 0.5f));

      smoothMarker = new MovingPointOverlay(aMap, mMoveMarker);
    }

    // Requires a non-empty list. handleHistoryTrack calls this only when latLngList has points.
    LatLng mFirstLatLng = list.get(0);

    // Finds the index of the point nearest the first point and overwrites that entry with the
    // first point, so playback starts exactly there. Because list is latLngList, the stored list
    // changes too. If the nearest index is 0, nothing changes and the whole list is played.
    Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(list, mFirstLatLng);
    list.set(pair.first, mFirstLatLng);

    // subList returns a view backed by list, starting at the found index.
    List<LatLng> mLatLngsList = list.subList(pair.first, list.size());

    smoothMarker.setPoints(mLatLngsList);

    // Playback of the whole path is spread over this total duration, however many points it has.
    smoothMarker.setTotalDuration(40);
    smoothMarker.startSmoothMove();
  }


  @Override
  protected void onResume() {
    // The map view is notified before the activity's own lifecycle step; the AMap MapView needs
    // these forwarded calls.
    mMapView.onResume();
    super.onResume();
  }

  /**
   * 方法必须重写
   */
  @Override
  protected void onPause() {
    mMapView.onPause();
    super.onPause();
  }

  /**
   * 方法必须重写
   */
  @Override
  protected void onDestroy() {
    // The overlay is destroyed before the map view that holds its marker.
    if (smoothMarker != null) {
      smoothMarker.destroy();//停止轨迹回放
    }
    mMapView.onDestroy();
    super.onDestroy();
  }

  /**
   * Processes one page and returns false only when an exception is thrown, so that
   * onHistoryTrackCallback can show its notice. On success with 100 or more points, it appends
   * them and requests the next page. A shorter page closes the loading dialog and either draws the
   * collected track or shows "no track" when nothing was collected. A failed response shows the
   * notice and closes the dialog. Example: 250 points arrive as pages of 100, 100 and 50. The
   * first two trigger pages 2 and 3, and the third draws all 250.
   */
  public boolean handleHistoryTrack(HistoryTrackResponse response) {
    try {
      if (response.isSuccess()) {
        HistoryTrack historyTrack = response.getHistoryTrack();
        List<Point> mListPoints = historyTrack.getPoints();

        for (int i = 0; i < mListPoints.size(); i++) {
          latLngList.add(new LatLng(mListPoints.get(i).getLat(), mListPoints.get(i).getLng()));

        }
        if (mListPoints.size() >= 100) {//每次最多查100条
          page++;
          questHistoryData();
          // Logs after page has been advanced, so the number printed is the page just requested.
          Debug.logI("WWW", "查询第" + page + "页");
        } else {
          DialogUtil.getInstance().disMissDialog();
          if (latLngList.size() > 0) {

            LatLng startLatLng = new LatLng(latLngList.get(0).latitude, latLngList.get(0).longitude);
            LatLng endLatLng = new LatLng(latLngList.get(latLngList.size() - 1).latitude, latLngList.get(latLngList.size() - 1).longitude);
            //起始点图片
            MarkerOptions markerOption = new MarkerOptions();
            markerOption.position(startLatLng);
            markerOption.title("轨迹起点");
            markerOption.draggable(true);
            markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_location_start)));
            aMap.addMarker(markerOption);
            //终点图片
            MarkerOptions markerOption1 = new MarkerOptions();
            markerOption1.position(endLatLng);
            markerOption1.title("轨迹终点");
            markerOption1.draggable(true);
            markerOption1.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_location_end)));
            aMap.addMarker(markerOption1);

            // Drawing happens before startMove, so the line uses the list before startMove
            // overwrites one entry.
            addPolylineInPlayGround(latLngList);//添加轨迹
            startMove(latLngList);
          } else {
            NoticeDialog noticeDialog = new NoticeDialog(getContext());
            noticeDialog.setTitle("暂无轨迹信息");
            noticeDialog.show();
          }

        }

        // Runs for every successful page, including pages that trigger another request.
        Debug.logI("WWW", "查询成功" + historyTrack.getPoints().size());

      } else {
        NoticeDialog noticeDialog = new NoticeDialog(getContext());
        noticeDialog.setTitle("暂无轨迹信息");
        noticeDialog.show();
        Debug.logI("WWW", "查询失败" + response.getErrorMsg());
        DialogUtil.getInstance().disMissDialog();
      }
    } catch (Exception e) {
      // Closing the dialog here keeps it from staying open when a page fails to process.
      DialogUtil.getInstance().disMissDialog();//出错也关闭加载框
      return false;
    }
    return true;
  }
}
