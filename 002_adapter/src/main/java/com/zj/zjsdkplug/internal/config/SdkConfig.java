package com.zj.zjsdkplug.internal.config;

/** SDK-wide settings. */
public class SdkConfig {
    /** Keeps the SDK-wide user id that the host sets. */
    public static class Holder {
        private static final Holder INSTANCE = new Holder();
        private String userId = "";

        public static Holder getInstance() {
            return INSTANCE;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
