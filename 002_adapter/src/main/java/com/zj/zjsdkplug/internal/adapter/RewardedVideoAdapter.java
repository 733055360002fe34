/*
 * Adapts the ad library's rewarded video ad to the loader framework. doLoad posts a LoadTask to
 * the main looper. The task checks that the adapter is valid and the activity is alive, then
 * creates the ad with the reward type from the slot config and, when the call carries more than
 * one extra, the call's extra, and starts the load. A RewardedVideoListener passes the first load
 * result to the adapter, wrapping a loaded ad in a RewardedVideoWrapper. Show, click, reward,
 * completion and close go to the wrapper's interaction listener until the close. doDestroy clears
 * the activity reference, the task, the handler and the ad, and cancels the load if it has not run
 * yet.
 */
package com.zj.zjsdkplug.internal.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.beizi.fusion.RewardedVideoAd;
import com.beizi.fusion.RewardedVideoAdListener;
import com.zj.zjsdkplug.internal.call.AdCall;
import com.zj.zjsdkplug.internal.call.AdResult;
import com.zj.zjsdkplug.internal.config.AdConfig;
import com.zj.zjsdkplug.internal.error.ErrorReporter;
import com.zj.zjsdkplug.internal.loader.BaseAdLoader;
import com.zj.zjsdkplug.internal.param.ApiParam;
import com.zj.zjsdkplug.internal.track.EventTracker;
import com.zj.zjsdkplug.internal.util.LogUtil;

import java.lang.ref.SoftReference;

public class RewardedVideoAdapter extends BaseAdLoader {
    public static final String errorTag = "-2150";

    /**
     * An owned soft reference to the activity, cleared on destroy without touching the caller's
     * reference; it is null when no activity was given, which fails the load.
     */
    public SoftReference<Activity> activityRef;

    public RewardedVideoAd ad;

    public LoadTask loadTask;

    public Handler handler;

    /**
     * @param activity nullable
     */
    public RewardedVideoAdapter(SoftReference<Activity> activity, AdCall adCall, AdConfig adConfig, ApiParam apiParam) {
        super(adCall, adConfig, apiParam);
        // Rewrapping the referent means an already-cleared reference yields null here, which
        // LoadTask treats as a missing activity.
        if (activity != null)
            this.activityRef = new SoftReference<>(activity.get());
    }

    @Override
    public void doLoad() {
        handler = new Handler(Looper.getMainLooper());
        // Running the load through a main-looper Handler keeps the ad library calls on the main
        // thread; keeping the task lets doDestroy detach it.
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
            // A null token clears all pending posts, so a destroy before the task runs stops the
            // ad from being created at all.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        ad = null;
    }

    // Creates and loads the ad on the main thread once the adapter is still valid
    public final static class LoadTask implements Runnable {
        public RewardedVideoAdapter adapter;

        public RewardedVideoListener listener;

        public LoadTask(RewardedVideoAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void run() {
            // Each break falls through to the one activity failure report after the loop, while
            // each return skips it.
            do {
                // The adapter is detached or no longer valid, so the task stops without any
                // callback.
                if (adapter == null || !adapter.isValid())
                    return;
                if (adapter.activityRef == null)
                    break;
                Activity activity = adapter.activityRef.get();
                // The ad is only built for a live activity; null, finishing and destroyed all fail
                // the same way.
                if (activity == null || activity.isFinishing() || activity.isDestroyed())
                    break;
                try {
                    listener = new RewardedVideoListener(adapter);
                    adapter.ad = new RewardedVideoAd(
                            activity,
                            adapter.adConfig.slotId,
                            listener,
                            adapter.adConfig.getTimeout(),
                            adapter.adConfig.params.getInt("reward_ad_type", 1));
                    if (adapter.apiParam != null) {
                        // The extra is set only when hasExtra is true and extraCount is above 1;
                        // with extraCount 1 the ad is loaded without it.
                        if (adapter.apiParam.hasExtra && adapter.apiParam.extraCount > 1) {
                            adapter.ad.setExtra(adapter.apiParam.extra);
                        }
                    }
                    adapter.ad.loadAd();
                } catch (Throwable t) {
                    LogUtil.error(errorTag, "loadAd error", t);
                    // Errors while creating or loading are logged and turned into a failure tagged
                    // with the exception's simple class name, for example
                    // -2150_NullPointerException.
                    adapter.onLoadFail(992002, errorTag + "_" + t.getClass().getSimpleName());
                }
                return;
            }
            while (false);
            adapter.onLoadFail(992012, "Activity为空或Finished");
        }

        /**
         * Detaches the task, so a later run ends at the adapter null check.
         */
        public void clear() {
            this.adapter = null;
            this.listener = null;
        }
    }

    public static final class RewardedVideoWrapper extends AdWrapper {
        public RewardedVideoAd ad;

        public RewardedVideoWrapper(RewardedVideoAd ad) {
            this.ad = ad;
            try {
                // Extra data goes to the interaction listener when the wrapper is made; errors,
                // including a null ad, are swallowed.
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
                // Show failures are reported through ErrorReporter with the interaction listener
                // instead of being thrown.
                ErrorReporter.report(t, errorTag + "_", getInteractionListener(), 993002);
            }
        }

        @Override
        public int getEcpm() {
            // Returns 0 when the ad is gone or the library throws.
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
            return ad != null && ad.isLoaded();
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            if (ad != null) {
                try {
                    // Destroy errors from the library are ignored so ad is still set to null,
                    // which makes isReady false.
                    ad.destroy();
                } catch (Throwable ex) {
                }
                ad = null;
            }
        }
    }

    public static final class RewardedVideoListener implements RewardedVideoAdListener {
        public RewardedVideoAdapter adapter;

        public RewardedVideoWrapper wrapper;

        public RewardedVideoListener(RewardedVideoAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onRewardedVideoAdLoaded() {
            if (adapter == null)
                return;
            // A throw while making the wrapper or result leaves result null, so the load is
            // reported as failed.
            AdResult result = null;
            try {
                result = new AdResult(adapter, wrapper = new RewardedVideoWrapper(adapter.ad));
            } catch (Throwable t) {
            }
            if (result == null)
                adapter.onLoadFail(992008, "渠道返回为空");
            else
                adapter.onLoadSuccess(result);
            // Clearing the adapter lets only the first load outcome through, because both load
            // callbacks check for null.
            adapter = null;
        }

        @Override
        public void onRewardedVideoAdShown() {
            if (wrapper != null) {
                wrapper.getInteractionListener().onShow();
            }
        }

        @Override
        public void onRewardedVideoAdFailedToLoad(int code) {
            if (adapter != null) {
                // The library's failure code is tracked and forwarded as-is; nulling adapter
                // ignores any later load callback.
                EventTracker.report(adapter.adConfig, 4, code, "onAdFailed");
                adapter.onLoadFail(code, "onAdFailed");
                adapter = null;
            }
        }

        @Override
        public void onRewardedVideoClick() {
            if (wrapper != null) {
                wrapper.getInteractionListener().onClick();
            }
        }

        @Override
        public void onRewarded() {
            if (wrapper != null) {
                // The reward is reported only from this callback; closing the ad reports no
                // reward.
                wrapper.getInteractionListener().onReward();
            }
        }

        @Override
        public void onRewardedVideoComplete() {
            if (wrapper != null) {
                // Video completion is forwarded on its own, separate from the reward and the
                // close.
                wrapper.getInteractionListener().onVideoComplete();
            }
        }

        @Override
        public void onRewardedVideoAdClosed() {
            if (wrapper != null) {
                // After the close the wrapper is dropped, so any later show, click, reward or
                // completion event for this ad is a no-op.
                wrapper.getInteractionListener().onClose();
                wrapper = null;
            }
        }
    }
}
