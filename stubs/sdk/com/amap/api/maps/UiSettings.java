// Stand-in for the AMap map SDK: UI switches (flags only).
package com.amap.api.maps;

public class UiSettings {
  public boolean zoomControls = true, myLocationButton, zoomGestures = true;

  public void setZoomControlsEnabled(boolean b) { zoomControls = b; }

  public void setMyLocationButtonEnabled(boolean b) { myLocationButton = b; }

  public void setZoomGesturesEnabled(boolean b) { zoomGestures = b; }
}
