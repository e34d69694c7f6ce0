// Stand-in for the AMap track SDK: add-terminal answer.
package com.amap.api.track.query.model;

public class AddTerminalResponse extends BaseResponse {
  private final long tid;

  public AddTerminalResponse(int code, String msg, long tid) { super(code, msg); this.tid = tid; }

  public long getTid() { return tid; }
}
