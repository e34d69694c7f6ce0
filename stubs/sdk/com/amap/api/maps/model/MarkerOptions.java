// Stand-in for the AMap map SDK: marker options (draggable, anchor unused).
package com.amap.api.maps.model;

public class MarkerOptions {
  private LatLng position;
  private String title;
  private BitmapDescriptor icon;

  public MarkerOptions position(LatLng p) { position = p; return this; }

  public MarkerOptions title(String t) { title = t; return this; }

  /**
   * Draggable here and anchor below are ignored; AMap stores both.
   */
  public MarkerOptions draggable(boolean d) { return this; }

  public MarkerOptions icon(BitmapDescriptor i) { icon = i; return this; }

  public MarkerOptions anchor(float u, float v) { return this; }

  public LatLng getPosition() { return position; }

  public String getTitle() { return title; }

  public BitmapDescriptor getIcon() { return icon; }
}
