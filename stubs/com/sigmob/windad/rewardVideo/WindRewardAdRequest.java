package com.sigmob.windad.rewardVideo;

import com.sigmob.windad.WindAdRequest;

import java.util.Map;

/** Part of the Sigmob ad network stand-in: a reward video request. */
public class WindRewardAdRequest extends WindAdRequest {
    public WindRewardAdRequest(String placementId, String userId, Map<String, String> options) {
        super(placementId, userId, options);
    }
}
