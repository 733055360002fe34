package com.hzcj;

import android.os.Handler;
import android.os.Looper;

/** Part of the Ym ad network stand-in: loads reward ads, answering on the main looper. */
public class YmLoadManager {
    public interface RewardAdListener {
        void onError(int code, String message);

        void onRewardAdLoad(YmRewardAd ad);
    }

    public void loadRewardAd(YmScene scene, RewardAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (scene.posId == null || scene.posId.isEmpty()) {
                listener.onError(10001, "pos id is empty");
            } else {
                listener.onRewardAdLoad(new YmRewardAd(scene));
            }
        });
    }
}
