package com.beizi.fusion;

/** Part of the beizi ad network stand-in: the events of an interstitial ad. */
public interface InterstitialAdListener {
    void onAdLoaded();

    void onAdFailed(int code);

    void onAdShown();

    void onAdClick();

    void onAdClosed();
}
