// Stand-in for the AMap track SDK (猎鹰 service): terminals, tracks, gathered points in memory.
package com.amap.api.track;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.track.query.entity.HistoryTrack;
import com.amap.api.track.query.entity.Point;
import com.amap.api.track.query.model.*;

import java.util.*;

/**
 * Terminals, tracks and points live only in these static in-memory maps for the life of the
 * process, whereas the AMap track service keeps them on its servers and answers queries over the
 * network.
 */
public class AMapTrackClient {
  private static final Map<String, Long> terminals = new HashMap<>(); // "sid/名称" -> tid
  private static final Map<String, List<Point>> points = new HashMap<>(); // "sid/tid" -> 点
  private static long nextId = 100000;
  private static TrackParam track;
  private static AMapLocationClient gather;
  private static Context gatherContext;
  private final Context context;

  public AMapTrackClient(Context context) { this.context = context.getApplicationContext(); }

  private static void post(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }

  private static List<Point> list(long sid, long tid) {
    List<Point> l = points.get(sid + "/" + tid);
    if (l == null) points.put(sid + "/" + tid, l = new ArrayList<>());
    return l;
  }

  /** 给终端加一个点（没有的终端会建出来）；采集和测试都用它。 */
  public static synchronized void addPoint(long sid, long tid, double lat, double lng, long time) {
    list(sid, tid).add(new Point(lat, lng, time));
  }

  /** 终端存下的全部点，按时间升序；没有该终端时为 null。 */
  public static synchronized List<Point> getPoints(long sid, long tid) {
    List<Point> l = points.get(sid + "/" + tid);
    if (l == null) return null;
    l = new ArrayList<>(l);
    l.sort((a, b) -> Long.compare(a.getTime(), b.getTime()));
    return l;
  }

  // 没有该名称的终端时 tid 为 0
  public void queryTerminal(QueryTerminalRequest req, OnTrackListener l) {
    Long tid = terminals.get(req.sid + "/" + req.terminal);
    QueryTerminalResponse r = new QueryTerminalResponse(10000, "OK", tid == null ? 0 : tid);
    post(() -> l.onQueryTerminalCallback(r));
  }

  public void addTerminal(AddTerminalRequest req, OnTrackListener l) {
    String k = req.sid + "/" + req.terminal;
    AddTerminalResponse r;
    if (terminals.containsKey(k)) {
      r = new AddTerminalResponse(20009, "终端已存在", 0);
    } else {
      terminals.put(k, ++nextId);
      list(req.sid, nextId);
      r = new AddTerminalResponse(10000, "OK", nextId);
    }
    post(() -> l.onCreateTerminalCallback(r));
  }

  // 终端 id 可能是早先存下的：任何正数 tid 都收下
  public void addTrack(AddTrackRequest req, OnTrackListener l) {
    if (req.tid > 0) list(req.sid, req.tid);
    AddTrackResponse r = req.tid > 0 ? new AddTrackResponse(10000, "OK", ++nextId) : new AddTrackResponse(20000, "终端不存在", 0);
    post(() -> l.onAddTrackCallback(r));
  }

  // 2005 启动成功，2007 已经启动；换终端或轨迹时停下采集重新启动
  public void startTrack(TrackParam p, OnTrackLifecycleListener l) {
    // Only the parameters are recorded; the AMap SDK starts its background track service here.
    boolean same = track != null && track.sid == p.sid && track.tid == p.tid && track.trid == p.trid;
    if (!same) {
      stopGathering();
      track = p;
    }
    post(() -> l.onStartTrackCallback(same ? 2007 : 2005, same ? "定位服务已经启动" : "定位服务启动成功"));
  }

  // 2010 开始采集，2009 已在采集，2008 还没启动服务；每 5 秒从系统定位取点存给当前终端
  public void startGather(OnTrackLifecycleListener l) {
    int status = track == null ? 2008 : gather != null && gatherContext == context ? 2009 : 2010;
    if (status == 2010) {
      stopGathering();
      TrackParam p = track;
      gather = new AMapLocationClient(context);
      gatherContext = context;
      gather.setLocationOption(new AMapLocationClientOption().setInterval(5000).setNeedAddress(false));
      gather.setLocationListener(loc -> { if (loc.getErrorCode() == 0) addPoint(p.sid, p.tid, loc.getLatitude(), loc.getLongitude(),
          loc.getTime() > 0 ? loc.getTime() : System.currentTimeMillis()); });
      gather.startLocation();
    }
    String msg = status == 2010 ? "定位采集开启成功" : status == 2009 ? "定位采集已经开启" : "请先启动轨迹服务";
    post(() -> l.onStartGatherCallback(status, msg));
  }

  public void stopGather(OnTrackLifecycleListener l) {
    stopGathering();
    post(() -> l.onStopGatherCallback(2013, "定位采集停止成功"));
  }

  private static void stopGathering() {
    if (gather != null) gather.onDestroy();
    gather = null;
    gatherContext = null;
  }

  // 时间在 [start, end] 内的点，按时间升序，第 page 页（从 1 起）
  public void queryHistoryTrack(HistoryTrackRequest req, OnTrackListener l) {
    List<Point> all = getPoints(req.sid, req.tid), in = new ArrayList<>();
    HistoryTrackResponse r;
    if (all == null) {
      r = new HistoryTrackResponse(20009, "终端不存在", null);
    } else {
      for (Point p : all) if (p.getTime() >= req.startTime && p.getTime() <= req.endTime) in.add(p);
      int from = Math.min(in.size(), Math.max(0, (req.page - 1) * req.pageSize));
      int to = Math.min(in.size(), from + Math.max(0, req.pageSize));
      r = new HistoryTrackResponse(10000, "OK", new HistoryTrack(new ArrayList<>(in.subList(from, to))));
    }
    post(() -> l.onHistoryTrackCallback(r));
  }
}
