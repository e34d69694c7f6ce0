// Stand-in for the AMap map SDK: camera change (zoom, position or bounds).
package com.amap.api.maps;

import com.amap.api.maps.model.*;

public class CameraUpdate {
  private final Float zoom;
  private final CameraPosition position;
  private final LatLngBounds bounds;
  private final int padding;

  CameraUpdate(Float zoom, CameraPosition position, LatLngBounds bounds, int padding) {
    this.zoom = zoom;
    this.position = position;
    this.bounds = bounds;
    this.padding = padding;
  }

  void apply(AMap map, int w, int h, float density) {
    if (zoom != null) map.zoom = zoom;
    if (position != null) {
      map.target = position.target;
      map.zoom = position.zoom;
      map.tilt = position.tilt;
      map.bearing = position.bearing;
    }
    if (bounds != null && bounds.southwest != null) {
      LatLng sw = bounds.southwest, ne = bounds.northeast;
      map.target = new LatLng((sw.latitude + ne.latitude) / 2, (sw.longitude + ne.longitude) / 2);
      // 按视图大小算出能放下范围的缩放级别（3~19）
      double px = 256 / 360.0 * density, s = Math.min((w - 2 * padding) / (px * (ne.longitude - sw.longitude)),
          (h - 2 * padding) / (px * (AMap.mercY(ne.latitude) - AMap.mercY(sw.latitude))));
      if (s > 0) map.zoom = (float) Math.max(3, Math.min(19, Math.log(s) / Math.log(2)));
    }
  }
}
