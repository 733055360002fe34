/*
 * Loads and shows a reward ad through the Ym SDK. load() builds a YmScene from the slot's position
 * id and, when a user is present, the third-party user id and the reward extra. It sends this to
 * the SDK's load manager with this adapter as the RewardAdListener. The ad that comes back is
 * wrapped in a YmRewardAdWrapper, which registers itself as the ad's interaction listener when
 * shown and turns each playback event into a session event. The wrapper also releases the SDK ad
 * on destroy.
 */
package com.zj.zjsdkplug.internal.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.hzcj.YmLoadManager;
import com.hzcj.YmRewardAd;
import com.hzcj.YmScene;
import com.hzcj.views.YmConfig;
import com.zj.zjsdkplug.internal.base.BaseAdLoader;
import com.zj.zjsdkplug.internal.config.SlotConfig;
import com.zj.zjsdkplug.internal.error.ErrorMessage;
import com.zj.zjsdkplug.internal.load.LoadTask;
import com.zj.zjsdkplug.internal.load.LoadedAd;
import com.zj.zjsdkplug.internal.report.ShowErrorReporter;
import com.zj.zjsdkplug.internal.stats.LoadStats;
import com.zj.zjsdkplug.internal.user.UserInfo;
import com.zj.zjsdkplug.internal.util.Logger;

public class YmRewardAdAdapter extends BaseAdLoader implements YmLoadManager.RewardAdListener {
    public static final String CHANNEL_CODE = "-2080";

    public YmRewardAdAdapter(LoadTask slot, SlotConfig slotConfig, UserInfo userInfo) {
        super(slot, slotConfig, userInfo);
    }

    @Override
    public void load() {
        try {
            YmScene.Builder builder = new YmScene.Builder()
                    .setPosId(slot.posId);
            if (null != userInfo) {
                // The user id is always sent when userInfo exists. The extra is added only when
                // enabled is set and rewardCount is at least 2, so a rewardCount of 1 sends the id
                // alone.
                builder.setThirdUserId(userInfo.userId);
                if (userInfo.enabled
                        && userInfo.rewardCount > 1) {
                    builder.setExtraData(userInfo.rewardExtra);
                }
            }
            // The result comes back asynchronously through onError or onRewardAdLoad; a throw from
            // the build or the load call fails the load with 992002.
            YmConfig.getLoadManager().loadRewardAd(builder.build(), this);
        } catch (Throwable e) {
            onLoadFailed(992002, ErrorMessage.build(CHANNEL_CODE, "loadRewardAd error", e, CHANNEL_CODE + "_"));
        }
    }

    @Override
    public void onError(int code, String msg) {
        // SDK load errors are recorded in the load stats with the SDK's code and message, then
        // passed on unchanged as the load failure.
        LoadStats.reportError(this.slot, 4, code, msg);
        onLoadFailed(code, msg);
    }

    @Override
    public void onRewardAdLoad(YmRewardAd rewardAd) {
        LoadedAd loadedAd = null;
        try {
            loadedAd = new LoadedAd(this, new YmRewardAdWrapper(rewardAd));
        } catch (Throwable e) {
        }
        if (null != loadedAd) {
            onLoadSuccess(loadedAd);
        } else {
            // Reached only when building the wrapper throws, so the swallowed exception becomes a
            // 992008 failure.
            onLoadFailed(992008, "\u6e20\u9053\u8fd4\u56de\u4e3a\u7a7a");
        }
    }

    public static class YmRewardAdWrapper extends AdWrapper implements YmRewardAd.RewardAdInteractionListener {
        public YmRewardAd rewardAd;

        public YmRewardAdWrapper(YmRewardAd ad) {
            rewardAd = ad;
        }

        @Override
        public boolean isReady() {
            // Ready only while the ad is held and the SDK reports it as enabled; onDestroy nulls
            // the field, so a destroyed wrapper is never ready.
            return null != rewardAd && rewardAd.isAdEnable();
        }

        @Override
        public void show(@NonNull Activity activity) {
            try {
                rewardAd.setRewardAdInteractionListener(this);
                // The listener must be in place before showRewardAd so that the first show event
                // reaches the session; a throw from either call is logged and reported with
                // 993002.
                rewardAd.showRewardAd(activity);
            } catch (Throwable e) {
                Logger.error(CHANNEL_CODE, "showRewardAd error", e);
                ShowErrorReporter.report(e, CHANNEL_CODE + "_", getSession(), 993002);
            }
        }

        @Override
        public void onAdShow() {
            getSession().onShow();
        }

        @Override
        public void onAdComplete() {
            // Completion and skip are separate session events; only onRewardVerify grants the
            // reward.
            getSession().onComplete();
        }

        @Override
        public void onAdSkipped() {
            getSession().onSkip();
        }

        @Override
        public void onRewardVerify() {
            getSession().onReward();
        }

        @Override
        public void onAdClose() {
            getSession().onClose();
        }

        @Override
        public void onAdClick() {
            getSession().onClick();
        }

        @Override
        public void onAdError() {
            // With no code from the SDK, the fixed code 993006 is both reported as an error and
            // sent to the session's error callback.
            getSession().reportError(993006, "onAdError");
            getSession().onError(993006, "onAdError");
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // Destroys the SDK ad once and drops the reference; a throw from destroy is ignored
            // and the field is still cleared.
            if (null != rewardAd) {
                try {
                    rewardAd.destroy();
                } catch (Throwable e) {
                }
                rewardAd = null;
            }
        }
    }
}
