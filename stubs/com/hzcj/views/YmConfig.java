package com.hzcj.views;

import com.hzcj.YmLoadManager;

/** Stand-in for the Ym ad network's entry point (no ad service here). */
public class YmConfig {
    private static YmLoadManager loadManager;

    public static synchronized YmLoadManager getLoadManager() {
        if (loadManager == null) {
            loadManager = new YmLoadManager();
        }
        return loadManager;
    }
}
