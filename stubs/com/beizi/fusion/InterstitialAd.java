package com.beizi.fusion;

import android.app.Activity;
import android.content.Context;

/** Stand-in for the beizi ad network's interstitial ad (no ad service here). */
public class InterstitialAd extends BeiziAd {
    private final InterstitialAdListener listener;
    public final int adType;

    public InterstitialAd(Context context, String slotId, InterstitialAdListener listener, long timeout, int adType) {
        super(context, slotId, timeout);
        this.listener = listener;
        this.adType = adType;
    }

    @Override
    void onLoaded() {
        listener.onAdLoaded();
    }

    @Override
    void onFailed(int code) {
        listener.onAdFailed(code);
    }

    /**
     * Shows nothing; fires shown then closed at once, unlike the real interstitial.
     */
    public void showAd(Activity activity) {
        loaded = false;
        listener.onAdShown();
        listener.onAdClosed();
    }
}
