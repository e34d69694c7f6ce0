// Stand-in for the AMap location SDK: a fix, a Location plus address text.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
  String address = "";
  int errorCode; // 0 成功，12 缺少定位权限

  public AMapLocation(Location l, int errorCode) { super(l); this.errorCode = errorCode; }

  public AMapLocation(Location l) { this(l, 0); }

  public String getAddress() { return address; }

  public int getErrorCode() { return errorCode; }
}
