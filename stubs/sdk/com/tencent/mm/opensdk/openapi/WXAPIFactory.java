// Stand-in for the WeChat OpenSDK (billing, not rebuilt): no WeChat app here, so nothing is paid; the last request sent is kept.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class WXAPIFactory {
    // 仅测试用：最近一次 sendReq 的请求
    public static volatile BaseReq lastSent;

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                return false;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                lastSent = req;
                return false;
            }
        };
    }
}
