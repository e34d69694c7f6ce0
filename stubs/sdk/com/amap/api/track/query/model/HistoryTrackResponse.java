// Stand-in for the AMap track SDK: history query answer.
package com.amap.api.track.query.model;

import com.amap.api.track.query.entity.HistoryTrack;

public class HistoryTrackResponse extends BaseResponse {
  private final HistoryTrack track;

  public HistoryTrackResponse(int code, String msg, HistoryTrack track) { super(code, msg); this.track = track; }

  public HistoryTrack getHistoryTrack() { return track; }
}
