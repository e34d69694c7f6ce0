// Stand-in for the AMap track SDK: query-terminal answer (tid 0: none).
package com.amap.api.track.query.model;

public class QueryTerminalResponse extends BaseResponse {
  private final long tid;

  public QueryTerminalResponse(int code, String msg, long tid) { super(code, msg); this.tid = tid; }

  public long getTid() { return tid; }
}
