// Stand-in for the AMap location SDK: location client on Android's LocationManager and Geocoder.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.*;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class AMapLocationClient {
  private static Geocoder geocoder;
  private static Context geoContext;
  private final Context context;
  private final Handler handler = new Handler(Looper.getMainLooper());
  private final LocationListener systemListener = this::deliver;
  private AMapLocationListener listener;
  private AMapLocationClientOption option = new AMapLocationClientOption();
  private LocationManager lm;

  public AMapLocationClient(Context context) { this.context = context.getApplicationContext(); }

  public void setLocationListener(AMapLocationListener l) { listener = l; }

  public void setLocationOption(AMapLocationClientOption o) { option = o; }

  // 向现有的 gps/network 订阅，并立即给出最近一次已知位置；没有定位权限时给出错误码 12 的结果
  public void startLocation() {
    stopLocation();
    if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
        && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
      handler.post(() -> { if (listener != null) listener.onLocationChanged(new AMapLocation(new Location(""), 12)); });
      return;
    }
    lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    if (lm == null) return;
    int m = option.getLocationMode().ordinal(); // 1 省电只用 network，2 仅设备只用 gps
    Location last = null;
    for (String p : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
      if (!lm.getAllProviders().contains(p) || m == (p.equals(LocationManager.GPS_PROVIDER) ? 1 : 2)) continue;
      try {
        // Fixes come from Android's LocationManager providers here, whereas the AMap SDK uses its
        // own positioning service.
        lm.requestLocationUpdates(p, option.getInterval(), 0f, systemListener, Looper.getMainLooper());
        Location l = lm.getLastKnownLocation(p);
        if (l != null && (last == null || l.getTime() > last.getTime())) last = l;
      } catch (SecurityException ignored) {
      }
    }
    if (last != null) {
      Location first = last;
      handler.post(() -> deliver(first));
    }
  }

  public void stopLocation() {
    handler.removeCallbacksAndMessages(null);
    if (lm != null) lm.removeUpdates(systemListener);
  }

  public void onDestroy() { stopLocation(); listener = null; }

  private void deliver(Location l) {
    AMapLocation a = new AMapLocation(l);
    // The address comes from Android's Geocoder here. The AMap SDK fills it from its own reverse
    // geocoding.
    if (option.isNeedAddress()) a.address = address(l);
    if (listener != null) listener.onLocationChanged(a);
  }

  /** 逆地理编码用的 Geocoder，同一应用共用一个（测试可用 Robolectric 的 ShadowGeocoder 给它地址）。 */
  public static synchronized Geocoder getGeocoder(Context c) {
    if (geoContext != c.getApplicationContext()) geocoder = new Geocoder(geoContext = c.getApplicationContext());
    return geocoder;
  }

  // 逆地理编码：地址各行拼起来，取不到时为空串
  private String address(Location l) {
    try {
      List<Address> list = getGeocoder(context).getFromLocation(l.getLatitude(), l.getLongitude(), 1);
      if (list == null || list.isEmpty()) return "";
      Address a = list.get(0);
      String s = "";
      for (int i = 0; i <= a.getMaxAddressLineIndex(); i++) s += a.getAddressLine(i);
      return s;
    } catch (Exception e) {
      return "";
    }
  }
}
