// Stand-in for the AMap map SDK: camera, my-location, markers and lines.
package com.amap.api.maps;

import com.amap.api.maps.model.*;

import java.util.ArrayList;
import java.util.List;

public class AMap {
  private final MapView view;
  private final UiSettings ui = new UiSettings();
  private final List<Marker> markers = new ArrayList<>();
  private final List<Polyline> polylines = new ArrayList<>();
  MyLocationStyle style = new MyLocationStyle();
  private LatLng myLocation;
  private boolean located;
  boolean myLocationEnabled;
  LatLng target = new LatLng(39.90923, 116.397428); // 默认北京
  float zoom = 10, tilt, bearing;

  AMap(MapView view) { this.view = view; }

  static double mercY(double lat) {
    return Math.toDegrees(Math.log(Math.tan(Math.PI / 4 + Math.toRadians(lat) / 2)));
  }

  public void moveCamera(CameraUpdate update) {
    update.apply(this, view.getWidth(), view.getHeight(), view.getResources().getDisplayMetrics().density);
    view.invalidate();
  }

  /**
   * Jumps at once like moveCamera, whereas the AMap SDK animates the change.
   */
  public void animateCamera(CameraUpdate update) { moveCamera(update); }

  public CameraPosition getCameraPosition() { return new CameraPosition(target, zoom, tilt, bearing); }

  public void setMyLocationStyle(MyLocationStyle style) {
    this.style = style;
    if (myLocationEnabled) view.locate();
  }

  public void setMyLocationEnabled(boolean enabled) {
    myLocationEnabled = enabled;
    located = false;
    if (enabled) view.locate();
    else view.stopLocate();
    view.invalidate();
  }

  // 新定位: 1 定位一次并移到中心，2/3/4 跟随移到中心，其他只显示
  void setMyLocation(LatLng p) {
    myLocation = p;
    int t = style.getMyLocationType();
    // Types 3 and 4 only recenter here. The AMap SDK also rotates the map or the location marker.
    if (t == 1 ? !located : t >= 2 && t <= 4) target = p;
    located = true;
    view.invalidate();
  }

  public LatLng getMyLocation() { return myLocation; }

  public Marker addMarker(MarkerOptions options) {
    Marker m = new Marker(options, view::invalidate);
    markers.add(m);
    view.invalidate();
    return m;
  }

  public Polyline addPolyline(PolylineOptions options) {
    Polyline p = new Polyline(options);
    polylines.add(p);
    view.invalidate();
    return p;
  }

  public List<Marker> getMarkers() { return markers; }

  public List<Polyline> getPolylines() { return polylines; }

  public UiSettings getUiSettings() { return ui; }
}
