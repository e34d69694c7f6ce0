// Stand-in for the AMap track SDK: terminal and track to report to.
package com.amap.api.track;

public class TrackParam {
  public final long sid, tid;
  public long trid;

  public TrackParam(long sid, long tid) { this.sid = sid; this.tid = tid; }

  public void setTrackId(long trid) { this.trid = trid; }
}
