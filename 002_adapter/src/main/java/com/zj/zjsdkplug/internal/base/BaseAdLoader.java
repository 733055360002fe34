package com.zj.zjsdkplug.internal.base;

import android.app.Activity;

import com.zj.zjsdkplug.internal.config.SlotConfig;
import com.zj.zjsdkplug.internal.load.AdListener;
import com.zj.zjsdkplug.internal.load.LoadTask;
import com.zj.zjsdkplug.internal.load.LoadedAd;
import com.zj.zjsdkplug.internal.user.UserInfo;

/**
 * A channel loader that the host creates for one LoadTask. Its first load outcome reaches the
 * task's listener; later ones are dropped.
 */
public abstract class BaseAdLoader {
    public final LoadTask slot;
    public final SlotConfig slotConfig;
    public final UserInfo userInfo;
    private boolean finished;

    public BaseAdLoader(LoadTask slot, SlotConfig slotConfig, UserInfo userInfo) {
        this.slot = slot;
        this.slotConfig = slotConfig;
        this.userInfo = userInfo;
    }

    public abstract void load();

    public LoadTask getParentSlot() {
        return slot.parent;
    }

    public void onLoadSuccess(LoadedAd ad) {
        if (!finished) {
            finished = true;
            slot.listener.onAdLoaded(ad);
        }
    }

    public void onLoadFailed(int code, String message) {
        if (!finished) {
            finished = true;
            slot.listener.onAdLoadFailed(code, message);
        }
    }

    /** A loaded channel ad. Its session exists from construction. */
    public abstract static class AdWrapper {
        private final Session session = new Session();

        public Session getSession() {
            return session;
        }

        public abstract boolean isReady();

        public abstract void show(Activity activity);

        public void onDestroy() {
        }
    }

    /**
     * What a wrapper knows of its load, and the way its events reach the host. The slot, user info
     * and listener are filled when the LoadedAd is built.
     */
    public static class Session {
        public LoadTask slot;
        public UserInfo userInfo;
        public String requestId;
        public AdListener listener;

        public void setRequestId(String requestId) {
            this.requestId = requestId;
        }

        public boolean isVolumeOn() {
            return listener.isSoundEnabled();
        }

        public void onShow() {
            listener.onShow();
        }

        public void onClick() {
            listener.onClick();
        }

        public void onClose() {
            listener.onClose();
        }

        public void onReward() {
            listener.onReward();
        }

        public void onComplete() {
            listener.onVideoComplete();
        }

        public void onSkip() {
            listener.onSkip();
        }

        /** Reports the channel's error as given. */
        public void reportError(int code, String message) {
            listener.onChannelError(code, message);
        }

        public void onError(int code, String message) {
            listener.onShowError(code, message);
        }
    }
}
