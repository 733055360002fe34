package com.alimm.tanx.ui.ad;

import android.content.Context;

import com.alimm.tanx.core.ad.listener.ITanxAdLoader;

/** Part of the Tanx ad network stand-in: makes loaders. */
public class ITanxSdkManager {
    public ITanxAdLoader createAdLoader(Context context) {
        return new ITanxAdLoader(context);
    }
}
