package com.zj.zjsdk.api.v2.express;

import java.util.List;

/** Part of the ad SDK stand-in: the outcome of a native express ad load. */
public interface ZJNativeExpressAdLoadListener {
    void onAdLoaded(List<ZJNativeExpressAd> ads);

    void onError(int code, String message);
}
