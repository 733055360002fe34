package com.zj.zjsdk;

/**
 * Stand-in for the ad SDK's configuration (the real SDK is not served here): it keeps the values
 * the builder is given.
 */
public class ZJConfig {
    public final String appId;
    public final String userId;
    public final boolean debug;

    private ZJConfig(Builder builder) {
        appId = builder.appId;
        userId = builder.userId;
        debug = builder.debug;
    }

    public static class Builder {
        private final String appId;
        private String userId = "";
        private boolean debug;

        public Builder(String appId) {
            this.appId = appId;
        }

        public Builder userId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder isDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public ZJConfig build() {
            return new ZJConfig(this);
        }
    }
}
