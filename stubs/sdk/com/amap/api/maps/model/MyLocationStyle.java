// Stand-in for the AMap map SDK: my-location style (colours, icon unused).
package com.amap.api.maps.model;

public class MyLocationStyle {
  public static final int LOCATION_TYPE_FOLLOW = 2;
  private long interval = 1000;
  private boolean show = true;
  private int type = 4; // 默认 LOCATION_ROTATE，也跟随

  public MyLocationStyle interval(long ms) { interval = ms; return this; }

  public MyLocationStyle showMyLocation(boolean b) { show = b; return this; }

  /**
   * These four style setters are ignored; AMap's MyLocationStyle stores them for drawing.
   */
  public MyLocationStyle strokeColor(int c) { return this; }

  public MyLocationStyle radiusFillColor(int c) { return this; }

  public MyLocationStyle strokeWidth(float w) { return this; }

  public MyLocationStyle myLocationIcon(BitmapDescriptor i) { return this; }

  public MyLocationStyle myLocationType(int t) { type = t; return this; }

  public long getInterval() { return interval; }

  public boolean isMyLocationShowing() { return show; }

  public int getMyLocationType() { return type; }
}
