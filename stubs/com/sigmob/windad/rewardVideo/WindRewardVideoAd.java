package com.sigmob.windad.rewardVideo;

import com.sigmob.windad.WindAd;
import com.sigmob.windad.WindAdError;

/** Stand-in for the Sigmob ad network's reward video ad (no ad service here). */
public class WindRewardVideoAd extends WindAd {
    private WindRewardVideoAdListener listener;

    public WindRewardVideoAd(WindRewardAdRequest request) {
        super(request);
    }

    public void setWindRewardVideoAdListener(WindRewardVideoAdListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onLoadError(WindAdError error) {
        listener.onRewardAdLoadError(error, request.placementId);
    }

    @Override
    protected void onLoadSuccess() {
        listener.onRewardAdLoadSuccess(request.placementId);
    }

    @Override
    protected void onShow() {
        // Fires all four events at once with the reward always granted; the real SDK plays a video
        // first.
        listener.onRewardAdPlayStart(request.placementId);
        listener.onRewardAdPlayEnd(request.placementId);
        listener.onRewardAdRewarded(new WindRewardInfo(true), request.placementId);
        listener.onRewardAdClosed(request.placementId);
    }
}
