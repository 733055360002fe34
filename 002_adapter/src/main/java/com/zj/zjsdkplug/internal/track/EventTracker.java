package com.zj.zjsdkplug.internal.track;

import com.zj.zjsdkplug.internal.config.AdConfig;
import com.zj.zjsdkplug.internal.util.LogUtil;

/** Event tracking. There is no tracking server here: what is given is logged. */
public class EventTracker {
    public static void report(AdConfig config, int type, int code, String message) {
        LogUtil.log("EventTracker", "slot " + config.slotId + " type " + type + ": " + code + " " + message);
    }
}
