package com.syzj.views;

import android.os.Handler;
import android.os.Looper;

import com.syzj.open.AdManager;
import com.syzj.open.IncentiveAd;

/** Stand-in for the Jj ad network's entry point (no ad service here): loads answer on the main looper. */
public class JjSdk {
    public static void requestIncentiveAd(String posId, AdManager.IncentiveAdListener listener) {
        requestIncentiveAd(posId, null, listener);
    }

    public static void requestIncentiveAd(String posId, String extra, AdManager.IncentiveAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (posId == null || posId.isEmpty()) {
                listener.onError(10001, "pos id is empty");
            } else {
                listener.onLoaded(new IncentiveAd(posId, extra));
            }
        });
    }
}
