// Stand-in for the AMap location SDK: a fix, a Location plus address text.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
  String address = "";

  public AMapLocation(Location l) { super(l); }

  public String getAddress() { return address; }
}
