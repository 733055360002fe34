/*
 * Loads and shows an incentive ad from the JjSdk channel. load() sends a request keyed by the
 * slot's position id, using the overload that carries the reward extra when the user allows it.
 * Results come back through the AdManager.IncentiveAdListener methods on this adapter. A delivered
 * ad is wrapped in a JjIncentiveAdWrapper, which registers itself as the ad's interaction listener
 * when shown and passes each ad event on to the session.
 */
package com.zj.zjsdkplug.internal.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.syzj.open.AdManager;
import com.syzj.open.IncentiveAd;
import com.syzj.views.JjSdk;
import com.zj.zjsdkplug.internal.base.BaseAdLoader;
import com.zj.zjsdkplug.internal.config.SlotConfig;
import com.zj.zjsdkplug.internal.error.ErrorMessage;
import com.zj.zjsdkplug.internal.load.LoadTask;
import com.zj.zjsdkplug.internal.load.LoadedAd;
import com.zj.zjsdkplug.internal.report.ShowErrorReporter;
import com.zj.zjsdkplug.internal.stats.LoadStats;
import com.zj.zjsdkplug.internal.user.UserInfo;
import com.zj.zjsdkplug.internal.util.Logger;

public class JjIncentiveAdAdapter extends BaseAdLoader implements AdManager.IncentiveAdListener {

    public static final String CHANNEL_CODE = "-2190";

    public JjIncentiveAdAdapter(LoadTask slot, SlotConfig slotConfig, UserInfo userInfo) {
        super(slot, slotConfig, userInfo);
    }

    @Override
    public void load() {
        try {
            // The overload with the extra is used only when userInfo exists, enabled is set and
            // rewardCount is at least 2; otherwise the plain request is sent.
            if (null != userInfo
                    && userInfo.enabled
                    && userInfo.rewardCount > 1) {
                JjSdk.requestIncentiveAd(slot.posId, userInfo.rewardExtra, this);
            } else {
                JjSdk.requestIncentiveAd(slot.posId, this);
            }
        } catch (Throwable e) {
            // Only exceptions thrown synchronously by the request call end up here, as a 992002
            // failure; SDK-reported errors come through onError.
            onLoadFailed(992002, ErrorMessage.build(CHANNEL_CODE, "requestIncentiveAd error", e, CHANNEL_CODE + "_"));
        }
    }

    @Override
    public void onError(int code, String msg) {
        // SDK errors are recorded in the load stats with the SDK's own code and message before the
        // load fails with that same code.
        LoadStats.reportError(this.slot, 4, code, msg);
        onLoadFailed(code, msg);
    }

    @Override
    public void onLoaded(IncentiveAd incentiveAd) {
        LoadedAd loadedAd = null;
        try {
            loadedAd = new LoadedAd(this, new JjIncentiveAdWrapper(incentiveAd));
        } catch (Throwable e) {
        }
        if (null != loadedAd) {
            onLoadSuccess(loadedAd);
        } else {
            // Reached only when building the wrapper throws; the exception is swallowed and
            // replaced by a 992008 failure.
            onLoadFailed(992008, "\u6e20\u9053\u8fd4\u56de\u4e3a\u7a7a");
        }
    }

    public static class JjIncentiveAdWrapper extends AdWrapper implements IncentiveAd.InteractionListener {
        public IncentiveAd incentiveAd;

        public JjIncentiveAdWrapper(IncentiveAd ad) {
            incentiveAd = ad;
        }

        @Override
        public boolean isReady() {
            // Both a non-null ad and the SDK's isAdEnable are needed, so a destroyed wrapper is
            // never ready.
            return null != incentiveAd && incentiveAd.isAdEnable();
        }

        @Override
        public void show(@NonNull Activity activity) {
            try {
                // The listener is set just before showing, so every event from this display goes
                // to this wrapper's session.
                incentiveAd.setInteractionListener(this);
                incentiveAd.showAd(activity);
            } catch (Throwable e) {
                Logger.error(CHANNEL_CODE, "showAd error", e);
                ShowErrorReporter.report(e, CHANNEL_CODE + "_", getSession(), 993002);
            }
        }

        @Override
        public void onAdShow() {
            getSession().onShow();
        }

        @Override
        public void onAdVerify() {
            getSession().onReward();
        }

        @Override
        public void onAdComplete() {
            // Completion is reported apart from onAdVerify; the reward is granted only on verify.
            getSession().onComplete();
        }

        @Override
        public void onAdSkipped() {
            getSession().onSkip();
        }

        @Override
        public void onAdClick() {
            getSession().onClick();
        }

        @Override
        public void onAdClose() {
            getSession().onClose();
        }

        @Override
        public void onAdError() {
            // The SDK's error callback has no code or message, so the fixed code 993006 is both
            // reported and passed to the session.
            getSession().reportError(993006, "onAdError");
            getSession().onError(993006, "onAdError");
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // The SDK ad is destroyed once and then dropped; a second onDestroy skips this block,
            // and a throwing destroy still clears the field.
            if (null != incentiveAd) {
                try {
                    incentiveAd.destroy();
                } catch (Throwable e) {
                }
                incentiveAd = null;
            }
        }
    }
}
