// Stand-in for the AMap track SDK: query callbacks.
package com.amap.api.track.query.model;

public interface OnTrackListener {
  void onQueryTerminalCallback(QueryTerminalResponse r);

  void onCreateTerminalCallback(AddTerminalResponse r);

  void onDistanceCallback(DistanceResponse r);

  void onLatestPointCallback(LatestPointResponse r);

  void onHistoryTrackCallback(HistoryTrackResponse r);

  void onQueryTrackCallback(QueryTrackResponse r);

  void onAddTrackCallback(AddTrackResponse r);

  void onParamErrorCallback(ParamErrorResponse r);
}
