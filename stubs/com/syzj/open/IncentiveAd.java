package com.syzj.open;

import android.app.Activity;

/** Stand-in for the Jj ad network's incentive ad (no ad service here): enabled until shown or destroyed. */
public class IncentiveAd {
    public final String posId;
    public final String extra;
    private boolean enabled = true;
    private InteractionListener listener;

    public IncentiveAd(String posId, String extra) {
        this.posId = posId;
        this.extra = extra;
    }

    public interface InteractionListener {
        void onAdShow();

        void onAdVerify();

        void onAdComplete();

        void onAdSkipped();

        void onAdClick();

        void onAdClose();

        void onAdError();
    }

    public boolean isAdEnable() {
        return enabled;
    }

    public void setInteractionListener(InteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        enabled = false;
        // Fires show, complete, verify and close at once without displaying anything; the real SDK
        // shows an ad.
        listener.onAdShow();
        listener.onAdComplete();
        listener.onAdVerify();
        listener.onAdClose();
    }

    public void destroy() {
        enabled = false;
    }
}
