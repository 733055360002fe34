package com.ipd.dsp.api;

import android.os.Handler;
import android.os.Looper;

import com.ipd.dsp.ad.DspRewardVideoAd;
import com.ipd.dsp.request.DspRewardVideoAdRequest;

/** Part of the DSP ad network stand-in: loads reward videos, answering on the main looper. */
public class DspLoadManager {
    public interface RewardVideoAdListener {
        void onLoadError(int code, String message);

        void onRewardVideoAdLoad(DspRewardVideoAd ad);
    }

    /**
     * Sends no request; posts an ad or an empty-id error at once.
     */
    public void loadRewardVideoAd(DspRewardVideoAdRequest request, RewardVideoAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (request.posId == null || request.posId.isEmpty()) {
                listener.onLoadError(10001, "pos id is empty");
            } else {
                listener.onRewardVideoAdLoad(new DspRewardVideoAd(request));
            }
        });
    }
}
