package com.alimm.tanx.ui;

import com.alimm.tanx.ui.ad.ITanxSdkManager;

/** Stand-in for the Tanx ad network's entry point (no ad service here). */
public class TanxSdk {
    private static ITanxSdkManager manager;

    public static synchronized ITanxSdkManager getSDKManager() {
        if (manager == null) {
            manager = new ITanxSdkManager();
        }
        return manager;
    }
}
