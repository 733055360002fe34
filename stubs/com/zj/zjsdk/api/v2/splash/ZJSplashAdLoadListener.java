package com.zj.zjsdk.api.v2.splash;

/** Part of the ad SDK stand-in: the outcome of a splash ad load. */
public interface ZJSplashAdLoadListener {
    void onAdLoaded(ZJSplashAd ad);

    void onError(int errorCode, String msg);
}
