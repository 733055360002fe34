package com.xlx.speech.voicereadsdk.bean;

/** Part of the voice ad network stand-in: what a voice ad is requested with. */
public class AdSlot {
    public final String userId;
    public final String resourceId;
    public final String mediaExtra;

    private AdSlot(Builder builder) {
        userId = builder.userId;
        resourceId = builder.resourceId;
        mediaExtra = builder.mediaExtra;
    }

    public static class Builder {
        private String userId;
        private String resourceId;
        private String mediaExtra;

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setResourceId(String resourceId) {
            this.resourceId = resourceId;
            return this;
        }

        public Builder setMediaExtra(String mediaExtra) {
            this.mediaExtra = mediaExtra;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
