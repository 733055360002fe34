/*
 * Loads and shows the voice-read ad through the SDK's ad manager singleton, with the adapter as
 * the load listener. loadAd needs a tracked activity and passes the user id, the slot id and an
 * optional extra. On success it creates a VoiceAdItem that holds no ad object, only a ready flag
 * read from the manager when the item is built. The item shows through the same manager,
 * registering itself as the event listener, and forwards show, error, reward and close events to
 * its ad listener.
 */
package com.zj.zjsdkplug.internal.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;

import com.xlx.speech.voicereadsdk.bean.AdSlot;
import com.xlx.speech.voicereadsdk.entrance.SpeechVoiceSdk;
import com.xlx.speech.voicereadsdk.entrance.VoiceAdListener;
import com.xlx.speech.voicereadsdk.entrance.VoiceAdLoadListener;
import com.zj.zjsdkplug.internal.base.BaseAdapter;
import com.zj.zjsdkplug.internal.error.ErrorMessages;
import com.zj.zjsdkplug.internal.lifecycle.ActivityTracker;
import com.zj.zjsdkplug.internal.load.AdLoadListener;
import com.zj.zjsdkplug.internal.load.LoadedAd;
import com.zj.zjsdkplug.internal.param.AdParams;
import com.zj.zjsdkplug.internal.report.EventReporter;
import com.zj.zjsdkplug.internal.show.ShowErrorHandler;
import com.zj.zjsdkplug.internal.slot.AdSlotConfig;
import com.zj.zjsdkplug.internal.util.LogUtil;

public class XlxVoiceAdapter extends BaseAdapter implements VoiceAdLoadListener {
    /**
     * Channel code used in log lines and as the prefix of built error messages.
     */
    public static final String adCode = "-2070";

    public XlxVoiceAdapter(AdLoadListener loadListener, AdSlotConfig slotConfig, AdParams params) {
        super(loadListener, slotConfig, params);
    }

    @Override
    public void loadAd() {
        Context activity = ActivityTracker.getInstance().getCurrentActivity();
        // Without a tracked activity the load fails with 992012 and the SDK is not called.
        if (activity == null) {
            notifyLoadFailed(992012, "Activity为空或Finished");
            return;
        }
        try {
            AdSlot.Builder builder = new AdSlot.Builder()
                    .setUserId(this.params != null ? this.params.userId : "")
                    .setResourceId(slotConfig.slotId);

            // The extra is attached only when params carry one and extraType is above 1.
            if (this.params != null && this.params.hasExtra && this.params.extraType > 1) {
                builder.setMediaExtra(this.params.extra);
            }

            SpeechVoiceSdk.getAdManger().loadVoiceAd(activity, builder.build(), this);
        } catch (Throwable e) {
            notifyLoadFailed(992002, ErrorMessages.build(adCode, "loadVoiceAd error", e, adCode + "_"));
        }
    }

    @Override
    public void onAdLoadSuccess(String uuid) {
        LoadedAd loadedAd = null;
        try {
            // The uuid is not kept; the item relies on the manager's current state.
            loadedAd = new LoadedAd(this, new VoiceAdItem());
        } catch (Throwable ignored) {
        }
        if (loadedAd != null) {
            notifyLoaded(loadedAd);
        } else {
            notifyLoadFailed(992008, "渠道返回为空");
        }
    }

    @Override
    public void onAdLoadError(int code, String message) {
        EventReporter.report(slotConfig, 4, code, message);
        // The SDK's code and message are reported as event type 4 and then passed on as the load
        // failure.
        notifyLoadFailed(code, message);
    }

    public final static class VoiceAdItem extends BaseAdItem implements VoiceAdListener {
        /**
         * Snapshot of the manager's readiness at creation. It is set false on close and on destroy
         * and never set true again.
         */
        public boolean ready;

        public VoiceAdItem() {
            this.ready = SpeechVoiceSdk.getAdManger().isReady();
        }

        @Override
        public boolean isAvailable() {
            return ready;
        }

        @Override
        public void show(@NonNull Activity activity) {
            try {
                // A throwable from the manager goes to ShowErrorHandler with code 993002.
                SpeechVoiceSdk.getAdManger().showVoiceAd(activity, this);
            } catch (Throwable e) {
                LogUtil.log(adCode, "showVoiceAd error", e);
                ShowErrorHandler.handle(e, adCode + "_", getAdListener(), 993002);
            }
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            ready = false;
        }

        @Override
        public void onAdShow() {
            getAdListener().onShow();
        }

        @Override
        public void onAdError(int code) {
            getAdListener().onChannelError(code, "onAdError");
            // The raw SDK code goes out as the channel error. The show error uses the fixed code
            // 993006 with the SDK code appended to the message, so code 5 gives "加载错误5".
            getAdListener().onShowError(993006, "加载错误" + code);
        }

        @Override
        public void onAdClose() {
            ready = false;
            getAdListener().onClose();
        }

        @Override
        public void onRewardVerify(String first, String second, String third) {
            // All three strings are ignored; any verify callback counts as a reward.
            getAdListener().onReward();
        }
    }
}
