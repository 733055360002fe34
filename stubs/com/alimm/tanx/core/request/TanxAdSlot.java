package com.alimm.tanx.core.request;

/** Part of the Tanx ad network stand-in: the slot an ad is requested for. */
public class TanxAdSlot {
    public final String pid;
    public final String mediaUid;

    private TanxAdSlot(Builder builder) {
        pid = builder.pid;
        mediaUid = builder.mediaUid;
    }

    public static class Builder {
        private String pid;
        private String mediaUid;

        public Builder pid(String pid) {
            this.pid = pid;
            return this;
        }

        public Builder setMediaUid(String mediaUid) {
            this.mediaUid = mediaUid;
            return this;
        }

        public TanxAdSlot build() {
            return new TanxAdSlot(this);
        }
    }
}
