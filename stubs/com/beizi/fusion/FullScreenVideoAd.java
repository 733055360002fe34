package com.beizi.fusion;

import android.app.Activity;
import android.content.Context;

/** Stand-in for the beizi ad network's full-screen video ad (no ad service here). */
public class FullScreenVideoAd extends BeiziAd {
    private final FullScreenVideoAdListener listener;

    public FullScreenVideoAd(Context context, String slotId, FullScreenVideoAdListener listener, long timeout) {
        super(context, slotId, timeout);
        this.listener = listener;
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
     * Shows nothing; fires shown then closed at once, unlike real ads.
     */
    public void showAd(Activity activity) {
        loaded = false;
        listener.onAdShown();
        listener.onAdClosed();
    }
}
