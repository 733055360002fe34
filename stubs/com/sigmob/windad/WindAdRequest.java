package com.sigmob.windad;

import java.util.Map;

/** Part of the Sigmob ad network stand-in: what an ad is requested with. */
public class WindAdRequest {
    public final String placementId;
    public final String userId;
    public final Map<String, String> options;
    public boolean enableKeepOn;

    public WindAdRequest(String placementId, String userId, Map<String, String> options) {
        this.placementId = placementId;
        this.userId = userId;
        this.options = options;
    }

    public void setEnableKeepOn(boolean enableKeepOn) {
        this.enableKeepOn = enableKeepOn;
    }
}
