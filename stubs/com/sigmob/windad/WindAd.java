package com.sigmob.windad;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Map;

/**
 * Part of the Sigmob ad network stand-in (no ad service here): what its ad formats share. A load
 * answers on the main looper; the ad is ready until shown or destroyed; its price is the bid floor.
 */
public abstract class WindAd {
    public final WindAdRequest request;
    private int bidFloor;
    private boolean ready;

    protected WindAd(WindAdRequest request) {
        this.request = request;
    }

    protected abstract void onLoadError(WindAdError error);

    protected abstract void onLoadSuccess();

    protected abstract void onShow();

    public void setBidFloor(int bidFloor) {
        this.bidFloor = bidFloor;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (request.placementId == null || request.placementId.isEmpty()) {
                onLoadError(new WindAdError(600100, "placement id is empty"));
            } else {
                ready = true;
                onLoadSuccess();
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public String getEcpm() {
        return String.valueOf(bidFloor);
    }

    public void show(Map<String, Object> options) {
        ready = false;
        onShow();
    }

    public void setBidEcpm(int price) {
        Log.i("Sigmob", request.placementId + " bid ecpm " + price);
    }

    public void sendWinNotificationWithInfo(Map<String, Object> info) {
        Log.i("Sigmob", request.placementId + " win " + info);
    }

    public void sendLossNotificationWithInfo(Map<String, Object> info) {
        Log.i("Sigmob", request.placementId + " loss " + info);
    }

    public void destroy() {
        ready = false;
    }
}
