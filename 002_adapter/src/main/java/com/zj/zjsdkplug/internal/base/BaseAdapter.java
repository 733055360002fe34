package com.zj.zjsdkplug.internal.base;

import android.app.Activity;

import com.zj.zjsdkplug.internal.bid.BidResult;
import com.zj.zjsdkplug.internal.load.AdListener;
import com.zj.zjsdkplug.internal.load.AdLoadListener;
import com.zj.zjsdkplug.internal.load.LoadedAd;
import com.zj.zjsdkplug.internal.param.AdParams;
import com.zj.zjsdkplug.internal.slot.AdSlotConfig;

/**
 * A channel adapter that the host creates with its load listener. Only the first load outcome
 * reaches the listener; clearAd drops it.
 */
public abstract class BaseAdapter {
    public AdLoadListener loadListener;
    public final AdSlotConfig slotConfig;
    public final AdParams params;

    public BaseAdapter(AdLoadListener loadListener, AdSlotConfig slotConfig, AdParams params) {
        this.loadListener = loadListener;
        this.slotConfig = slotConfig;
        this.params = params;
    }

    public abstract void loadAd();

    /** Drops the load listener, so no outcome reaches the host after it. */
    public void clearAd() {
        loadListener = null;
    }

    public void notifyLoaded(LoadedAd ad) {
        AdLoadListener listener = loadListener;
        loadListener = null;
        if (listener != null) {
            listener.onAdLoaded(ad);
        }
    }

    public void notifyLoadFailed(int code, String message) {
        AdLoadListener listener = loadListener;
        loadListener = null;
        if (listener != null) {
            listener.onAdLoadFailed(code, message);
        }
    }

    /** A loaded channel ad. Its listener is the host's, set when the LoadedAd is built. */
    public abstract static class BaseAdItem {
        public AdListener adListener;

        public AdListener getAdListener() {
            return adListener;
        }

        public abstract boolean isAvailable();

        public int getEcpm() {
            return 0;
        }

        public abstract void show(Activity activity);

        public void sendBidResult(boolean isWin, BidResult info) throws Throwable {
        }

        public void onDestroy() {
        }
    }
}
