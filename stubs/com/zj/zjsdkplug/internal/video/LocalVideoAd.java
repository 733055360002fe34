package com.zj.zjsdkplug.internal.video;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the plug-in's local video ad, a format its server feeds (no server here): it plays
 * the video file found on disk and reports the show, the reward and the close.
 */
public class LocalVideoAd {
    public final String posId;
    public final int index;
    public final String path;
    public final String url;
    public final String sd;
    private boolean volumeOn;
    private Listener listener;

    public LocalVideoAd(String posId, int index, String path, String url, String sd) {
        this.posId = posId;
        this.index = index;
        this.path = path;
        this.url = url;
        this.sd = sd;
    }

    public interface Listener {
        void onShow();

        void onClick();

        void onVerify(String id);

        void onClose();

        void onError(int code, String reason);
    }

    public void setVolumeOn(boolean volumeOn) {
        this.volumeOn = volumeOn;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        Log.i("LocalVideoAd", "plays " + path + " with volume " + (volumeOn ? "on" : "off"));
        listener.onShow();
        listener.onVerify(posId);
        listener.onClose();
    }
}
