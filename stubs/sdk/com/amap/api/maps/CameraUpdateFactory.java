// Stand-in for the AMap map SDK: camera change factory.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLngBounds;

public class CameraUpdateFactory {
  public static CameraUpdate zoomTo(float zoom) { return new CameraUpdate(zoom, null, null, 0); }

  public static CameraUpdate newCameraPosition(CameraPosition p) { return new CameraUpdate(null, p, null, 0); }

  public static CameraUpdate newLatLngBounds(LatLngBounds b, int padding) { return new CameraUpdate(null, null, b, padding); }
}
