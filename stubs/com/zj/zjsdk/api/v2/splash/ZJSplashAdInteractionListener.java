package com.zj.zjsdk.api.v2.splash;

/** Part of the ad SDK stand-in: the events of a shown splash ad. */
public interface ZJSplashAdInteractionListener {
    void onSplashAdShow();

    void onSplashAdClick();

    void onSplashAdClose();

    void onSplashAdShowError(int code, String msg);
}
