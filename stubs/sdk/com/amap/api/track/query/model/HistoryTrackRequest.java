// Stand-in for the AMap track SDK: a page of a terminal's points in a time span.
package com.amap.api.track.query.model;

public class HistoryTrackRequest {
  public final long sid, tid, startTime, endTime;
  public final int page, pageSize;

  // correction、recoup、gap、order、ext 这里不用：点总是按时间升序
  public HistoryTrackRequest(long sid, long tid, long startTime, long endTime, int correction, int recoup,
               int gap, int order, int page, int pageSize, String ext) {
    this.sid = sid;
    this.tid = tid;
    this.startTime = startTime;
    this.endTime = endTime;
    this.page = page;
    this.pageSize = pageSize;
  }
}
