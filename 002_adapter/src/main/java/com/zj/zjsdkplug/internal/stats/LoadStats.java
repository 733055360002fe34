package com.zj.zjsdkplug.internal.stats;

import com.zj.zjsdkplug.internal.load.LoadTask;
import com.zj.zjsdkplug.internal.util.Logger;

/** Load statistics. There is no stats server here: what is given is logged. */
public class LoadStats {
    public static void reportError(LoadTask slot, int type, int code, String message) {
        Logger.info("LoadStats", "slot " + slot.posId + " type " + type + ": " + code + " " + message);
    }
}
