package com.ipd.dsp;

import com.ipd.dsp.api.DspLoadManager;

/** Stand-in for the DSP ad network's entry point (no ad service here). */
public class Dsp {
    private static DspLoadManager loadManager;

    public static synchronized DspLoadManager getLoadManager() {
        if (loadManager == null) {
            loadManager = new DspLoadManager();
        }
        return loadManager;
    }
}
