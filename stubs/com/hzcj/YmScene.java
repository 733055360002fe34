package com.hzcj;

/** Part of the Ym ad network stand-in: what a reward ad is requested with. */
public class YmScene {
    public final String posId;
    public final String thirdUserId;
    public final String extraData;

    private YmScene(Builder builder) {
        posId = builder.posId;
        thirdUserId = builder.thirdUserId;
        extraData = builder.extraData;
    }

    public static class Builder {
        private String posId;
        private String thirdUserId;
        private String extraData;

        public Builder setPosId(String posId) {
            this.posId = posId;
            return this;
        }

        public Builder setThirdUserId(String thirdUserId) {
            this.thirdUserId = thirdUserId;
            return this;
        }

        public Builder setExtraData(String extraData) {
            this.extraData = extraData;
            return this;
        }

        public YmScene build() {
            return new YmScene(this);
        }
    }
}
