// Stand-in for the AMap map SDK: marker on the map.
package com.amap.api.maps.model;

public class Marker {
  private final MarkerOptions options;
  private final Runnable onChange;

  public Marker(MarkerOptions options, Runnable onChange) {
    this.options = options;
    this.onChange = onChange;
  }

  public LatLng getPosition() { return options.getPosition(); }

  public void setPosition(LatLng p) { options.position(p); onChange.run(); }

  public String getTitle() { return options.getTitle(); }

  public MarkerOptions getOptions() { return options; }
}
