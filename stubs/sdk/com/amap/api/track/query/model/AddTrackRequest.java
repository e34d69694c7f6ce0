// Stand-in for the AMap track SDK: add-track request.
package com.amap.api.track.query.model;

public class AddTrackRequest {
  public final long sid, tid;

  public AddTrackRequest(long sid, long tid) { this.sid = sid; this.tid = tid; }
}
