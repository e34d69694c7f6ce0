// Stand-in for the WeChat OpenSDK (billing, not rebuilt): base of requests.
package com.tencent.mm.opensdk.modelbase;

public class BaseReq {
}
