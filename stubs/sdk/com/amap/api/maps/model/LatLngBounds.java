// Stand-in for the AMap map SDK: lat/lng rectangle.
package com.amap.api.maps.model;

public class LatLngBounds {
  public final LatLng southwest, northeast;

  LatLngBounds(LatLng southwest, LatLng northeast) {
    this.southwest = southwest;
    this.northeast = northeast;
  }

  public static Builder builder() { return new Builder(); }

  public static class Builder {
    private double s = 90, w = 180, n = -90, e = -180;

    public Builder include(LatLng p) {
      s = Math.min(s, p.latitude);
      n = Math.max(n, p.latitude);
      w = Math.min(w, p.longitude);
      e = Math.max(e, p.longitude);
      return this;
    }

    // 没有点时两角为空
    public LatLngBounds build() {
      return s > n ? new LatLngBounds(null, null) : new LatLngBounds(new LatLng(s, w), new LatLng(n, e));
    }
  }
}
