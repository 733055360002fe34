package com.zj.zjsdk.api.v2.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.zj.zjsdk.AdPlaceholder;
import com.zj.zjsdk.ZjSdk;

/**
 * Stand-in for the ad SDK's splash ad (no ad service here): it loads once the SDK has started and
 * shows a placeholder that closes on Skip or after a short countdown.
 */
public class ZJSplashAd {
    public static final long COUNTDOWN_MS = 3000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ZJSplashAdInteractionListener listener;
    private View view;

    public static void loadAd(Activity activity, String posId, ZJSplashAdLoadListener listener) {
        if (posId == null || posId.isEmpty()) {
            listener.onError(40001, "position id is empty");
        } else if (!ZjSdk.isStarted()) {
            listener.onError(40002, "sdk not started");
        } else {
            // Hands back an ad without any network request, unlike the real SDK, which fetches
            // one.
            new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded(new ZJSplashAd()));
        }
    }

    public void setAdInteractionListener(ZJSplashAdInteractionListener listener) {
        this.listener = listener;
    }

    public void show(ViewGroup container) {
        if (container == null) {
            listener.onSplashAdShowError(40003, "container is null");
            return;
        }
        // Shows a plain placeholder block where the real SDK shows ad content it has fetched.
        view = AdPlaceholder.create(container.getContext(), "Skip",
                v -> listener.onSplashAdClick(), v -> close());
        container.addView(view, new ViewGroup.LayoutParams(-1, -1));
        listener.onSplashAdShow();
        handler.postDelayed(this::close, COUNTDOWN_MS);
    }

    private void close() {
        if (view == null) {
            return;
        }
        handler.removeCallbacksAndMessages(null);
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
        listener.onSplashAdClose();
    }
}
