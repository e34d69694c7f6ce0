// Stand-in for the AMap map SDK: map renderer, a plain View drawing what is on the map.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.*;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.model.*;

public class MapView extends View {
  private final AMap map = new AMap(this);
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private AMapLocationClient client;

  public MapView(Context context) { this(context, null); }

  public MapView(Context context, AttributeSet attrs) { super(context, attrs); }

  public AMap getMap() { return map; }

  /**
   * Does nothing here, while the AMap SDK's MapView needs this call to create its map.
   */
  public void onCreate(Bundle savedInstanceState) { }

  public void onResume() { locate(); }

  public void onPause() { stopLocate(); }

  public void onDestroy() { stopLocate(); }

  @Override
  protected void onDetachedFromWindow() { stopLocate(); super.onDetachedFromWindow(); }

  // 定位蓝点: 开启时向系统定位要位置，按样式的间隔刷新
  void locate() {
    stopLocate();
    if (!map.myLocationEnabled) return;
    client = new AMapLocationClient(getContext());
    client.setLocationOption(new AMapLocationClientOption().setInterval(map.style.getInterval()).setNeedAddress(false));
    client.setLocationListener(l -> { if (l.getErrorCode() == 0) map.setMyLocation(new LatLng(l.getLatitude(), l.getLongitude())); });
    client.startLocation();
  }

  void stopLocate() {
    if (client != null) client.onDestroy();
    client = null;
  }

  // 以镜头中心为视图中心的墨卡托投影
  private PointF toScreen(LatLng p) {
    LatLng c = map.target;
    double s = 256 * Math.pow(2, map.zoom) / 360 * getResources().getDisplayMetrics().density;
    return new PointF((float) (getWidth() / 2f + (p.longitude - c.longitude) * s),
        (float) (getHeight() / 2f - (AMap.mercY(p.latitude) - AMap.mercY(c.latitude)) * s));
  }

  @Override
  protected void onDraw(Canvas canvas) {
    // Draws only lines, dots and titles on a flat background, with no map tiles, unlike the AMap
    // SDK's rendered map.
    canvas.drawColor(Color.rgb(242, 239, 233));
    float d = getResources().getDisplayMetrics().density;
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeCap(Paint.Cap.ROUND);
    paint.setColor(Color.rgb(58, 120, 240));
    for (Polyline line : map.getPolylines()) {
      paint.setStrokeWidth(line.getOptions().getWidth());
      PointF prev = null;
      for (LatLng p : line.getOptions().getPoints()) {
        PointF q = toScreen(p);
        if (prev != null) canvas.drawLine(prev.x, prev.y, q.x, q.y, paint);
        prev = q;
      }
    }
    paint.setStyle(Paint.Style.FILL);
    paint.setTextSize(12 * d);
    for (Marker m : map.getMarkers()) {
      if (m.getPosition() == null) continue;
      PointF q = toScreen(m.getPosition());
      paint.setColor(Color.rgb(230, 70, 50));
      canvas.drawCircle(q.x, q.y, 6 * d, paint);
      if (m.getTitle() != null) {
        paint.setColor(Color.DKGRAY);
        canvas.drawText(m.getTitle(), q.x + 8 * d, q.y - 8 * d, paint);
      }
    }
    LatLng me = map.getMyLocation();
    if (me != null && map.myLocationEnabled && map.style.isMyLocationShowing()) {
      PointF q = toScreen(me);
      paint.setColor(Color.rgb(30, 136, 229));
      canvas.drawCircle(q.x, q.y, 6 * d, paint);
    }
  }
}
