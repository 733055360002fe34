package com.jhl.wall.helper;

/** Part of the ad wall stand-in: what the wall page is opened with. */
public class JhlPageConfig {
    public final String userId;
    public final int pageType;
    public final String oaid;

    private JhlPageConfig(Builder builder) {
        userId = builder.userId;
        pageType = builder.pageType;
        oaid = builder.oaid;
    }

    public static class Builder {
        private final String userId;
        private int pageType;
        private String oaid = "";

        public Builder(String userId) {
            this.userId = userId;
        }

        public Builder pageType(int pageType) {
            this.pageType = pageType;
            return this;
        }

        public Builder msaOAID(String oaid) {
            this.oaid = oaid;
            return this;
        }

        public JhlPageConfig build() {
            return new JhlPageConfig(this);
        }
    }
}
