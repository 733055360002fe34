package com.beizi.fusion;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Part of the beizi ad network stand-in (no ad service here): what its three ad formats share. A
 * load answers on the main looper; the ad is loaded until it is shown or destroyed.
 */
abstract class BeiziAd {
    final Context context;
    final String slotId;
    final long timeout;
    boolean loaded;
    String extra;

    BeiziAd(Context context, String slotId, long timeout) {
        this.context = context;
        this.slotId = slotId;
        this.timeout = timeout;
    }

    abstract void onLoaded();

    abstract void onFailed(int code);

    public void setAdVersion(int version) {
        Log.i("beizi", "ad version " + version);
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (slotId == null || slotId.isEmpty()) {
                onFailed(10001);
            } else {
                loaded = true;
                onLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** No bid floor is set on this network's requests. */
    public int getECPM() {
        return 0;
    }

    public String getCustomExtraJsonData() {
        return extra == null ? null : "{\"extra\":\"" + extra + "\"}";
    }

    public void destroy() {
        loaded = false;
    }
}
