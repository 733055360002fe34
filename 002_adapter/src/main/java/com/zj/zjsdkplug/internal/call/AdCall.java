package com.zj.zjsdkplug.internal.call;

import com.zj.zjsdkplug.internal.load.AdListener;

/** What the host hands in to a loader.BaseAdLoader: the load's outcome, then the ad's events. */
public interface AdCall extends AdListener {
    void onAdLoaded(AdResult result);

    void onAdLoadFailed(int code, String message);
}
