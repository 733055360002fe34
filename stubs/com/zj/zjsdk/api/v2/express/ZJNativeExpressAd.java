package com.zj.zjsdk.api.v2.express;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.zj.zjsdk.AdPlaceholder;
import com.zj.zjsdk.ZjSdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ad SDK's native express ad (no ad service here): it loads once the SDK has
 * started and renders a placeholder view that the app places itself.
 */
public class ZJNativeExpressAd {
    private ZJNativeExpressAdInteractionListener listener;

    public static void loadAd(Activity activity, String posId, int count, int width, int height,
                              ZJNativeExpressAdLoadListener listener) {
        if (posId == null || posId.isEmpty()) {
            listener.onError(40001, "position id is empty");
        } else if (!ZjSdk.isStarted()) {
            listener.onError(40002, "sdk not started");
        } else {
            // Makes count ads locally without any network request, unlike the real SDK, which
            // fetches them.
            List<ZJNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                ads.add(new ZJNativeExpressAd());
            }
            new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded(ads));
        }
    }

    public void setInteractionListener(ZJNativeExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity, ViewGroup container, ViewGroup.LayoutParams params) {
        if (container == null) {
            listener.onNativeExpressAdShowError(40003, "container is null");
            return;
        }
        // Renders a plain placeholder block where the real SDK renders ad content it has fetched.
        View view = AdPlaceholder.create(activity, "Close",
                v -> listener.onNativeExpressAdClick(), v -> listener.onNativeExpressAdClose());
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                listener.onNativeExpressAdShow();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        listener.onNativeExpressAdRenderSuccess(view);
    }
}
