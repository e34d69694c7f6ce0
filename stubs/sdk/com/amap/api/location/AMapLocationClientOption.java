// Stand-in for the AMap location SDK: client options (timeout, cache unused).
package com.amap.api.location;

public class AMapLocationClientOption {
  public enum AMapLocationMode { Hight_Accuracy, Battery_Saving, Device_Sensors }

  private long interval = 2000;
  private boolean needAddress = true;
  private AMapLocationMode mode = AMapLocationMode.Hight_Accuracy;

  public AMapLocationClientOption setInterval(long ms) { interval = ms; return this; }

  public AMapLocationClientOption setNeedAddress(boolean b) { needAddress = b; return this; }

  /**
   * The timeout is ignored here, while the AMap SDK applies it to network location requests.
   */
  public AMapLocationClientOption setHttpTimeOut(long ms) { return this; }

  public AMapLocationClientOption setLocationCacheEnable(boolean b) { return this; }

  public AMapLocationClientOption setLocationMode(AMapLocationMode m) { mode = m; return this; }

  public long getInterval() { return interval; }

  public boolean isNeedAddress() { return needAddress; }

  public AMapLocationMode getLocationMode() { return mode; }
}
