package com.hzcj;

import android.app.Activity;

/** Stand-in for the Ym ad network's reward ad (no ad service here): enabled until shown or destroyed. */
public class YmRewardAd {
    public final YmScene scene;
    private boolean enabled = true;
    private RewardAdInteractionListener listener;

    public YmRewardAd(YmScene scene) {
        this.scene = scene;
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdComplete();

        void onAdSkipped();

        void onRewardVerify();

        void onAdClose();

        void onAdClick();

        void onAdError();
    }

    public boolean isAdEnable() {
        return enabled;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Shows no video; fires show, complete, reward verify and close at once, unlike the real ad.
     */
    public void showRewardAd(Activity activity) {
        enabled = false;
        listener.onAdShow();
        listener.onAdComplete();
        listener.onRewardVerify();
        listener.onAdClose();
    }

    public void destroy() {
        enabled = false;
    }
}
