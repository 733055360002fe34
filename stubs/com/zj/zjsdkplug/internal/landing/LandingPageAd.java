package com.zj.zjsdkplug.internal.landing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.zj.zjsdkplug.internal.video.LocalVideoAd;

/**
 * Stand-in for the plug-in's landing-page ad, a format its server feeds (no server here): it loads
 * on the main looper and reports the show, the reward and the close.
 */
public class LandingPageAd {
    public final String id;
    public final String title;
    private LocalVideoAd.Listener listener;

    public interface LoadCallback {
        void onError(int code, String msg);

        void onLoaded(LandingPageAd loader);
    }

    public LandingPageAd(String id, String title, LoadCallback callback) {
        this.id = id;
        this.title = title;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (id == null || id.isEmpty()) {
                callback.onError(10001, "landing page id is empty");
            } else {
                callback.onLoaded(this);
            }
        });
    }

    public void setListener(LocalVideoAd.Listener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        listener.onShow();
        listener.onVerify(id);
        listener.onClose();
    }
}
