package com.sigmob.windad.newInterstitial;

import com.sigmob.windad.WindAd;
import com.sigmob.windad.WindAdError;

/** Stand-in for the Sigmob ad network's interstitial ad (no ad service here). */
public class WindNewInterstitialAd extends WindAd {
    private WindNewInterstitialAdListener listener;

    public WindNewInterstitialAd(WindNewInterstitialAdRequest request) {
        super(request);
    }

    public void setWindNewInterstitialAdListener(WindNewInterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onLoadError(WindAdError error) {
        listener.onInterstitialAdLoadError(error, request.placementId);
    }

    @Override
    protected void onLoadSuccess() {
        listener.onInterstitialAdLoadSuccess(request.placementId);
    }

    /**
     * Shows nothing: show and closed fire together, unlike the real interstitial.
     */
    @Override
    protected void onShow() {
        listener.onInterstitialAdShow(request.placementId);
        listener.onInterstitialAdClosed(request.placementId);
    }
}
