package com.sigmob.windad.newInterstitial;

import com.sigmob.windad.WindAdRequest;

import java.util.Map;

/** Part of the Sigmob ad network stand-in: an interstitial request. */
public class WindNewInterstitialAdRequest extends WindAdRequest {
    public WindNewInterstitialAdRequest(String placementId, String userId, Map<String, String> options) {
        super(placementId, userId, options);
    }
}
