// Stand-in for the AMap map SDK: line options (texture, gradient unused).
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public class PolylineOptions {
  private final List<LatLng> points = new ArrayList<>();
  private float width = 10;

  /**
   * Texture and gradient are ignored here; AMap's PolylineOptions keeps both.
   */
  public PolylineOptions setCustomTexture(BitmapDescriptor t) { return this; }

  public PolylineOptions addAll(Iterable<LatLng> ps) {
    for (LatLng p : ps) points.add(p);
    return this;
  }

  public PolylineOptions useGradient(boolean g) { return this; }

  public PolylineOptions width(float w) { width = w; return this; }

  public List<LatLng> getPoints() { return points; }

  public float getWidth() { return width; }
}
