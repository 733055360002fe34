package com.zj.zjsdkplug.internal.report;

import com.zj.zjsdkplug.internal.slot.AdSlotConfig;
import com.zj.zjsdkplug.internal.util.LogUtil;

/** Event reports. There is no report server here: what is given is logged. */
public class EventReporter {
    public static void report(AdSlotConfig config, int type, int code, String message) {
        LogUtil.log("EventReporter", "slot " + config.slotId + " type " + type + ": " + code + " " + message);
    }
}
