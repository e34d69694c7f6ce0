// Stand-in for the AMap map SDK: moves a marker along points over time.
package com.amap.api.maps.utils.overlay;

import android.os.*;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

public class MovingPointOverlay {
  private final Marker marker;
  private final Handler handler = new Handler(Looper.getMainLooper());
  private final List<LatLng> points = new ArrayList<>();
  private int totalSeconds;
  private long start;

  public MovingPointOverlay(AMap map, Marker marker) { this.marker = marker; }

  public void setPoints(List<LatLng> ps) {
    points.clear();
    points.addAll(ps);
    if (!points.isEmpty()) marker.setPosition(points.get(0));
  }

  public void setTotalDuration(int seconds) { totalSeconds = seconds; }

  public void startSmoothMove() {
    handler.removeCallbacksAndMessages(null);
    start = SystemClock.uptimeMillis();
    step();
  }

  public void destroy() { handler.removeCallbacksAndMessages(null); }

  // 按用时比例沿折线长度插值
  private void step() {
    if (points.isEmpty()) return;
    double f = totalSeconds <= 0 ? 1 : Math.min(1, (SystemClock.uptimeMillis() - start) / (totalSeconds * 1000.0));
    double left = 0;
    for (int i = 1; i < points.size(); i++) left += len(points.get(i - 1), points.get(i));
    left *= f;
    LatLng pos = points.get(points.size() - 1);
    for (int i = 1; i < points.size(); i++) {
      LatLng a = points.get(i - 1), b = points.get(i);
      double l = len(a, b);
      if (left <= l && l > 0) {
        pos = new LatLng(a.latitude + left / l * (b.latitude - a.latitude), a.longitude + left / l * (b.longitude - a.longitude));
        break;
      }
      left -= l;
    }
    marker.setPosition(pos);
    if (f < 1) handler.postDelayed(this::step, 50);
  }

  private static double len(LatLng a, LatLng b) {
    return Math.hypot(a.latitude - b.latitude, a.longitude - b.longitude);
  }
}
