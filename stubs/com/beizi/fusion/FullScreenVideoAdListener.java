package com.beizi.fusion;

/** Part of the beizi ad network stand-in: the events of a full-screen video ad. */
public interface FullScreenVideoAdListener {
    void onAdLoaded();

    void onAdFailed(int code);

    void onAdShown();

    void onAdClick();

    void onAdClosed();
}
