/*
 * Base for loaders that report to the host through an AdCall. Subclasses implement doLoad and
 * doDestroy, and report results through onLoadSuccess or onLoadFail. Those two forward only while
 * adCall is set, so clearing it ends all reporting. Each AdWrapper owns an InteractionListener
 * whose target is filled in by the AdResult constructor. Until then, calling its event methods
 * throws NullPointerException, so events may only be sent after the AdResult exists.
 */
package com.zj.zjsdkplug.internal.loader;

import android.app.Activity;

import com.zj.zjsdkplug.internal.call.AdCall;
import com.zj.zjsdkplug.internal.call.AdResult;
import com.zj.zjsdkplug.internal.config.AdConfig;
import com.zj.zjsdkplug.internal.load.AdListener;
import com.zj.zjsdkplug.internal.param.ApiParam;

/** A channel loader that the host creates with its AdCall; it is valid until doDestroy drops the call. */
public abstract class BaseAdLoader {
    /**
     * Setting it to null makes isValid return false and turns both load callbacks into no-ops.
     */
    public AdCall adCall;
    public final AdConfig adConfig;
    public final ApiParam apiParam;

    public BaseAdLoader(AdCall adCall, AdConfig adConfig, ApiParam apiParam) {
        this.adCall = adCall;
        this.adConfig = adConfig;
        this.apiParam = apiParam;
    }

    public abstract void doLoad();

    public abstract void doDestroy();

    public boolean isValid() {
        return adCall != null;
    }

    /**
     * Nothing here limits the outcome to one: every call reaches adCall while it is set.
     */
    public void onLoadSuccess(AdResult result) {
        if (adCall != null) {
            adCall.onAdLoaded(result);
        }
    }

    public void onLoadFail(int code, String message) {
        if (adCall != null) {
            adCall.onAdLoadFailed(code, message);
        }
    }

    /** A loaded channel ad. Its interaction listener exists from construction. */
    public abstract static class AdWrapper {
        private final InteractionListener interactionListener = new InteractionListener();

        public InteractionListener getInteractionListener() {
            return interactionListener;
        }

        public abstract boolean isReady();

        public abstract int getEcpm();

        public abstract void show(Activity activity);

        public void onDestroy() {
        }
    }

    /** Keeps the ad's extra data and passes its events to the host's listener, set by AdResult. */
    public static class InteractionListener {
        /**
         * Stays null until AdResult sets it to the loader's AdCall.
         */
        public AdListener listener;
        public String extraData;

        public void setExtraData(String extraData) {
            this.extraData = extraData;
        }

        public void onShow() {
            listener.onShow();
        }

        public void onClick() {
            listener.onClick();
        }

        public void onReward() {
            listener.onReward();
        }

        public void onVideoComplete() {
            listener.onVideoComplete();
        }

        public void onClose() {
            listener.onClose();
        }

        public void onShowError(int code, String message) {
            listener.onShowError(code, message);
        }
    }
}
