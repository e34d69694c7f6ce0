// Stand-in for the AMap track SDK: add-track answer.
package com.amap.api.track.query.model;

public class AddTrackResponse extends BaseResponse {
  private final long trid;

  public AddTrackResponse(int code, String msg, long trid) { super(code, msg); this.trid = trid; }

  public long getTrid() { return trid; }
}
