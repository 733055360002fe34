package com.beizi.fusion;

import android.app.Activity;
import android.content.Context;

/** Stand-in for the beizi ad network's rewarded video ad (no ad service here). */
public class RewardedVideoAd extends BeiziAd {
    private final RewardedVideoAdListener listener;
    public final int rewardType;

    public RewardedVideoAd(Context context, String slotId, RewardedVideoAdListener listener, long timeout, int rewardType) {
        super(context, slotId, timeout);
        this.listener = listener;
        this.rewardType = rewardType;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    void onLoaded() {
        listener.onRewardedVideoAdLoaded();
    }

    @Override
    void onFailed(int code) {
        listener.onRewardedVideoAdFailedToLoad(code);
    }

    /**
     * Shows no video; fires shown, complete, rewarded and closed at once, unlike the real ad.
     */
    public void showAd(Activity activity) {
        loaded = false;
        listener.onRewardedVideoAdShown();
        listener.onRewardedVideoComplete();
        listener.onRewarded();
        listener.onRewardedVideoAdClosed();
    }
}
