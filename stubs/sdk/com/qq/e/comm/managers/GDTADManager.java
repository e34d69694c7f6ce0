// Stand-in for the GDT (优量汇) ad SDK manager (ad service, not rebuilt): keeps the app id.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTADManager {
    private static final GDTADManager INSTANCE = new GDTADManager();
    private volatile String appId;

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    public boolean initWith(Context context, String appId) {
        this.appId = appId;
        return true;
    }

    // 未初始化时为 null
    public String getAppId() {
        return appId;
    }
}
