// Stand-in for the AMap map SDK: nearest point on a polyline.
package com.amap.api.maps.utils;

import android.util.Pair;

import com.amap.api.maps.model.LatLng;

import java.util.List;

public class SpatialRelationUtil {
  // 返回 (最近线段起点下标, 线上最近点)；只有一个点时为 (0, 该点)
  public static Pair<Integer, LatLng> calShortestDistancePoint(List<LatLng> points, LatLng p) {
    if (points == null || points.isEmpty() || p == null) return null;
    Pair<Integer, LatLng> best = Pair.create(0, points.get(0));
    double bestD = d2(points.get(0), p);
    for (int i = 0; i + 1 < points.size(); i++) {
      LatLng a = points.get(i), b = points.get(i + 1);
      double dx = b.longitude - a.longitude, dy = b.latitude - a.latitude, len = dx * dx + dy * dy;
      double t = len == 0 ? 0 : ((p.longitude - a.longitude) * dx + (p.latitude - a.latitude) * dy) / len;
      t = Math.max(0, Math.min(1, t));
      LatLng q = new LatLng(a.latitude + t * dy, a.longitude + t * dx);
      double d = d2(q, p);
      if (d < bestD) {
        bestD = d;
        best = Pair.create(i, q);
      }
    }
    return best;
  }

  private static double d2(LatLng a, LatLng b) {
    double x = (a.longitude - b.longitude) * Math.cos(Math.toRadians(b.latitude)), y = a.latitude - b.latitude;
    return x * x + y * y;
  }
}
