// Stand-in for the AMap map SDK: icon (resource id or bitmap).
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public class BitmapDescriptor {
  public final int resId;
  public final Bitmap bitmap;

  BitmapDescriptor(int resId, Bitmap bitmap) {
    this.resId = resId;
    this.bitmap = bitmap;
  }
}
