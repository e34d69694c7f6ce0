// Stand-in for the GDT (优量汇) reward video ad (ad service, not rebuilt): a plain full-screen "广告" dialog.
package com.qq.e.ads.rewardvideo2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.VideoAdValidity;

import java.util.HashMap;
import java.util.Map;

public class ExpressRewardVideoAD {
    // 看完广告所需的时长（毫秒），测试可改
    public static int playTimeMs = 5000;

    private final Context context;
    private final String posId;
    private ExpressRewardVideoAdListener listener;
    private VideoAdValidity validity = VideoAdValidity.NONE_CACHE;
    private boolean volumeOn = true;
    private Dialog adDialog;
    private final Handler main = new Handler(Looper.getMainLooper());

    public ExpressRewardVideoAD(Context context, String posId, ExpressRewardVideoAdListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Stored but never read, since this stub plays no video or sound.
     */
    public void setVolumeOn(boolean on) {
        volumeOn = on;
    }

    /**
     * Fetches nothing, unlike the SDK: it fails only on an empty app id or position id, otherwise
     * it posts onAdLoaded and then onVideoCached to the main thread.
     */
    public void loadAD() {
        final AdError error = TextUtils.isEmpty(GDTADManager.getInstance().getAppId()) ? new AdError(2001, "SDK未初始化")
                : TextUtils.isEmpty(posId) ? new AdError(4001, "广告位ID为空") : null;
        main.post(() -> {
            if (listener == null) return;
            if (error != null) {
                listener.onError(error);
                return;
            }
            validity = VideoAdValidity.VALID;
            listener.onAdLoaded();
        });
        if (error == null) main.post(() -> {
            if (listener != null) listener.onVideoCached();
        });
    }

    public VideoAdValidity checkValidity() {
        return validity;
    }

    public void showAD(Activity activity) {
        if (listener == null) return;
        if (validity != VideoAdValidity.VALID) {
            listener.onError(new AdError(4015, "广告未加载或已展示"));
            return;
        }
        validity = VideoAdValidity.SHOWED;
        Context c = activity != null ? activity : context;
        final long start = SystemClock.uptimeMillis();
        final Dialog d = new Dialog(c, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        d.setCancelable(false);
        LinearLayout box = new LinearLayout(c);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        TextView text = new TextView(c);
        text.setText("广告");
        text.setOnClickListener(v -> {
            if (listener != null) listener.onClick();
        });
        box.addView(text);
        Button close = new Button(c);
        close.setText("关闭");
        close.setOnClickListener(v -> {
            d.dismiss();
            adDialog = null;
            ExpressRewardVideoAdListener l = listener;
            if (l == null) return;
            // The reward depends only on how long the dialog stayed open before 关闭 was pressed,
            // compared with playTimeMs, and not on any video progress.
            if (SystemClock.uptimeMillis() - start >= playTimeMs) {
                l.onVideoComplete();
                Map<String, Object> reward = new HashMap<>();
                reward.put("transId", posId + "_" + start);
                l.onReward(reward);
            }
            l.onClose();
        });
        box.addView(close);
        d.setContentView(box);
        adDialog = d;
        d.show();
        listener.onShow();
        listener.onExpose();
    }

    public void destroy() {
        listener = null;
        if (adDialog != null && adDialog.isShowing()) adDialog.dismiss();
        adDialog = null;
    }
}
