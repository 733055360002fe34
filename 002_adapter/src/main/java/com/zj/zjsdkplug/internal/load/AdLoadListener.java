package com.zj.zjsdkplug.internal.load;

/** What the host hands in to receive a load's outcome, then the loaded ad's events. */
public interface AdLoadListener extends AdListener {
    void onAdLoaded(LoadedAd ad);

    void onAdLoadFailed(int code, String message);
}
