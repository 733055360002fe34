/*
 * Adapts the ad library's interstitial ad to the loader framework. doLoad posts a LoadTask to the
 * main looper; the task validates the adapter and its activity, creates the ad with an
 * InterstitialListener, and calls loadAd. The listener reports the first load outcome to the
 * adapter once, wrapping a loaded ad in an InterstitialWrapper that the caller shows and queries
 * for readiness and eCPM. Later show, click and close callbacks go to the wrapper's interaction
 * listener until the close. doDestroy clears the activity reference, the task, the handler and the
 * ad, and removes the post if it is still queued.
 */
package com.zj.zjsdkplug.internal.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.beizi.fusion.InterstitialAd;
import com.beizi.fusion.InterstitialAdListener;
import com.zj.zjsdkplug.internal.call.AdCall;
import com.zj.zjsdkplug.internal.call.AdResult;
import com.zj.zjsdkplug.internal.config.AdConfig;
import com.zj.zjsdkplug.internal.error.ErrorReporter;
import com.zj.zjsdkplug.internal.loader.BaseAdLoader;
import com.zj.zjsdkplug.internal.param.ApiParam;
import com.zj.zjsdkplug.internal.track.EventTracker;
import com.zj.zjsdkplug.internal.util.LogUtil;

import java.lang.ref.SoftReference;

public class InterstitialAdapter extends BaseAdLoader {
    public static final String errorTag = "-2151";

    /**
     * A private soft reference to the activity, so the activity can still be collected and
     * clearing this copy on destroy does not affect the caller's reference.
     */
    public SoftReference<Activity> activityRef;

    public InterstitialAd ad;

    public LoadTask loadTask;

    public Handler handler;

    /**
     * @param activity nullable
     */
    public InterstitialAdapter(SoftReference<Activity> activity, AdCall adCall, AdConfig adConfig, ApiParam apiParam) {
        super(adCall, adConfig, apiParam);
        // With no activity passed, activityRef stays null and the posted task fails the load.
        if (activity != null)
            this.activityRef = new SoftReference<>(activity.get());
    }

    @Override
    public void doLoad() {
        handler = new Handler(Looper.getMainLooper());
        // Posting keeps the library calls on the main thread, and the task is stored so doDestroy
        // can detach it.
        handler.post(loadTask = new LoadTask(this));
    }

    @Override
    public void doDestroy() {
        adCall = null;
        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }
        if (loadTask != null) {
            loadTask.clear();
            loadTask = null;
        }
        if (handler != null) {
            // A null token removes every pending message, including a LoadTask that has not run
            // yet.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        ad = null;
    }

    // Creates and loads the ad on the main thread once the adapter is still valid
    public final static class LoadTask implements Runnable {
        public InterstitialAdapter adapter;

        public InterstitialListener listener;

        public LoadTask(InterstitialAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void run() {
            // A break leads to the single activity failure report after the loop; every path that
            // reaches a return skips it.
            do {
                // No failure is reported here, because the adapter is either detached or no longer
                // valid.
                if (adapter == null || !adapter.isValid())
                    return;
                if (adapter.activityRef == null)
                    break;
                Activity activity = adapter.activityRef.get();
                // The activity must be present and neither finishing nor destroyed before the ad
                // is built with it.
                if (activity == null || activity.isFinishing() || activity.isDestroyed())
                    break;
                try {
                    listener = new InterstitialListener(adapter);
                    adapter.ad = new InterstitialAd(
                            activity,
                            adapter.adConfig.slotId,
                            listener,
                            adapter.adConfig.getTimeout(),
                            1);
                    adapter.ad.setAdVersion(1);
                    adapter.ad.loadAd();
                } catch (Throwable t) {
                    LogUtil.error(errorTag, "loadAd error", t);
                    // A throw from the constructor or loadAd is logged and reported as a failure
                    // tagged with the exception's simple class name, for example
                    // -2151_IllegalStateException.
                    adapter.onLoadFail(992002, errorTag + "_" + t.getClass().getSimpleName());
                }
                return;
            }
            while (false);
            adapter.onLoadFail(992012, "Activity为空或Finished");
        }

        /**
         * Detaches the task, so a run after destroy returns without touching the adapter.
         */
        public void clear() {
            this.adapter = null;
            this.listener = null;
        }
    }

    public static final class InterstitialWrapper extends AdWrapper {
        public InterstitialAd ad;

        public InterstitialWrapper(InterstitialAd ad) {
            this.ad = ad;
            try {
                // Copies the ad's custom extra data to the interaction listener; a failure is
                // swallowed, so the wrapper is still created without it.
                getInteractionListener().setExtraData(ad.getCustomExtraJsonData());
            } catch (Throwable ignored) {
            }
        }

        @Override
        public void show(@NonNull Activity activity) {
            try {
                ad.showAd(activity);
            } catch (Throwable t) {
                LogUtil.error(errorTag, "showAd error", t);
                // A failed show is reported through ErrorReporter with the interaction listener
                // rather than propagated.
                ErrorReporter.report(t, errorTag + "_", getInteractionListener(), 993002);
            }
        }

        @Override
        public int getEcpm() {
            // Defaults to 0 if the ad was destroyed or getECPM throws.
            int ecpm = 0;
            if (ad != null) {
                try {
                    ecpm = ad.getECPM();
                } catch (Throwable e) {
                    LogUtil.error(errorTag, "getECPM error", e);
                }
            }
            return ecpm;
        }

        @Override
        public boolean isReady() {
            // False after onDestroy, because ad is then null.
            return ad != null && ad.isLoaded();
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            if (ad != null) {
                try {
                    // The library's destroy may throw; that is ignored so the wrapper still lets
                    // go of the ad.
                    ad.destroy();
                } catch (Throwable ex) {
                }
                ad = null;
            }
        }
    }

    public static final class InterstitialListener implements InterstitialAdListener {
        public InterstitialAdapter adapter;

        public InterstitialWrapper wrapper;

        public InterstitialListener(InterstitialAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onAdLoaded() {
            if (adapter != null) {
                AdResult result = null;
                try {
                    // A throw while building the wrapper or result leaves result null, which turns
                    // the load into a failure.
                    result = new AdResult(adapter, wrapper = new InterstitialWrapper(adapter.ad));
                } catch (Throwable t) {
                }
                if (result == null)
                    adapter.onLoadFail(992008, "渠道返回为空");
                else
                    adapter.onLoadSuccess(result);
                // Clearing adapter makes sure only the first load outcome reaches it, since both
                // load callbacks check it for null.
                adapter = null;
            }
        }

        @Override
        public void onAdFailed(int code) {
            if (adapter != null) {
                // The failure is tracked with the library's code and forwarded; nulling adapter
                // keeps a later onAdLoaded from also reporting.
                EventTracker.report(adapter.adConfig, 4, code, "onAdFailed");
                adapter.onLoadFail(code, "onAdFailed");
                adapter = null;
            }
        }

        @Override
        public void onAdClick() {
            if (wrapper != null) {
                wrapper.getInteractionListener().onClick();
            }
        }

        @Override
        public void onAdShown() {
            if (wrapper != null) {
                wrapper.getInteractionListener().onShow();
            }
        }

        @Override
        public void onAdClosed() {
            if (wrapper != null) {
                // The close is reported as a reward followed by a close; dropping the wrapper then
                // makes later events for this ad no-ops.
                wrapper.getInteractionListener().onReward();
                wrapper.getInteractionListener().onClose();
                wrapper = null;
            }
        }
    }
}
