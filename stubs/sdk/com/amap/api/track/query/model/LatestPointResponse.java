// Stand-in for the AMap track SDK: answer type, never sent here.
package com.amap.api.track.query.model;

public class LatestPointResponse extends BaseResponse {
  public LatestPointResponse(int code, String msg) { super(code, msg); }
}
