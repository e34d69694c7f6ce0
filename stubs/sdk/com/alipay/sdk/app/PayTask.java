// Stand-in for the Alipay payment SDK (billing, not rebuilt): answers "cancelled" unless a test arranged one payment.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class PayTask {
    private static final AtomicBoolean nextPaid = new AtomicBoolean();

    public PayTask(Activity activity) {
    }

    // 仅测试用：下一次 payV2 回答支付成功（9000）
    public static void setNextPaidForTest(boolean paid) {
        nextPaid.set(paid);
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        boolean paid = nextPaid.getAndSet(false);
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "6001");
        result.put("memo", paid ? "支付成功" : "用户中途取消");
        result.put("result", paid ? orderInfo : "");
        return result;
    }
}
