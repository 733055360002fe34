package com.beizi.fusion;

/** Part of the beizi ad network stand-in: the events of a rewarded video ad. */
public interface RewardedVideoAdListener {
    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdFailedToLoad(int code);

    void onRewardedVideoAdShown();

    void onRewardedVideoClick();

    void onRewardedVideoComplete();

    void onRewarded();

    void onRewardedVideoAdClosed();
}
