package com.zj.zjsdkplug.internal.config;

import android.os.Bundle;

/** A slot as loader.BaseAdLoader gets it: its id, timeout and parameters. */
public class AdConfig {
    public final String slotId;
    public final long timeout;
    public final Bundle params = new Bundle();

    public AdConfig(String slotId, long timeout) {
        this.slotId = slotId;
        this.timeout = timeout;
    }

    public long getTimeout() {
        return timeout;
    }
}
