// Stand-in for the AMap track SDK: answer base, code 10000 = success.
package com.amap.api.track.query.model;

public class BaseResponse {
  private final int errorCode;
  private final String errorMsg;

  public BaseResponse(int errorCode, String errorMsg) {
    this.errorCode = errorCode;
    this.errorMsg = errorMsg;
  }

  public boolean isSuccess() { return errorCode == 10000; }

  public int getErrorCode() { return errorCode; }

  public String getErrorMsg() { return errorMsg; }
}
