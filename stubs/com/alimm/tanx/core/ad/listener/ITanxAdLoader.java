package com.alimm.tanx.core.ad.listener;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alimm.tanx.core.ad.ad.template.rendering.reward.ITanxRewardExpressAd;
import com.alimm.tanx.core.ad.loader.ITanxRequestLoader;
import com.alimm.tanx.core.request.TanxAdSlot;
import com.alimm.tanx.core.request.TanxError;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Tanx ad network's loader (no ad service here): a load answers on the main
 * looper, an empty pid with an error, else the ad, first listed, then cached.
 */
public class ITanxAdLoader {
    public final Context context;

    public ITanxAdLoader(Context context) {
        this.context = context;
    }

    public interface OnRewardAdLoadListener<T> {
        void onError(TanxError error);

        void onLoaded(List<T> ads);

        void onRewardVideoCached(T ad);

        void onTimeOut();
    }

    public void loadRewardAd(TanxAdSlot slot, OnRewardAdLoadListener<ITanxRewardExpressAd> listener, long timeout) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (slot.pid == null || slot.pid.isEmpty()) {
                listener.onError(new TanxError(10001, "pid is empty"));
                return;
            }
            ITanxRewardExpressAd ad = new ITanxRewardExpressAd(slot);
            listener.onLoaded(Collections.singletonList(ad));
            listener.onRewardVideoCached(ad);
        });
    }

    public <T> void biddingResult(List<T> ads, ITanxRequestLoader.OnBiddingListener<T> listener) {
        listener.onResult(ads);
    }
}
