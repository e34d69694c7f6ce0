// Stand-in for the WeChat OpenSDK (billing, not rebuilt): base of responses.
package com.tencent.mm.opensdk.modelbase;

public class BaseResp {
    public int errCode;
    public String errStr;
}
