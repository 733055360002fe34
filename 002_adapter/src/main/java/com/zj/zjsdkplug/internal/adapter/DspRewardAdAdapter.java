/*
 * Loads a reward ad from one of three sources, picked in a fixed order from the slot config. A
 * configured lrp_id gives a landing page, loaded through a callback. Otherwise a local-video URL,
 * checked by VideoFileChecker, gives a LocalVideoAd. Otherwise a DSP SDK request is built and sent
 * with this adapter as its listener. Every path ends in onLoadSuccess with a DspRewardAdWrapper
 * inside a LoadedAd, or in onLoadFailed with a code. The wrapper sends show to whichever source it
 * holds and turns the callbacks of both the SDK and the local sources into session events. It also
 * reports price and bid results, but only for SDK ads.
 */
package com.zj.zjsdkplug.internal.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Pair;

import com.ipd.dsp.Dsp;
import com.ipd.dsp.ad.DspRewardVideoAd;
import com.ipd.dsp.api.BidFailedReason;
import com.ipd.dsp.api.DspLoadManager;
import com.ipd.dsp.request.DspRewardVideoAdRequest;
import com.zj.zjsdkplug.internal.auction.BidResult;
import com.zj.zjsdkplug.internal.base.BaseAdLoader;
import com.zj.zjsdkplug.internal.base.Biddable;
import com.zj.zjsdkplug.internal.bidding.BidReasons;
import com.zj.zjsdkplug.internal.config.SlotConfig;
import com.zj.zjsdkplug.internal.error.ErrorMessage;
import com.zj.zjsdkplug.internal.landing.LandingPageAd;
import com.zj.zjsdkplug.internal.load.LoadTask;
import com.zj.zjsdkplug.internal.load.LoadedAd;
import com.zj.zjsdkplug.internal.report.ShowErrorReporter;
import com.zj.zjsdkplug.internal.stats.LoadStats;
import com.zj.zjsdkplug.internal.user.UserInfo;
import com.zj.zjsdkplug.internal.util.Logger;
import com.zj.zjsdkplug.internal.util.StringUtil;
import com.zj.zjsdkplug.internal.video.LocalVideoAd;
import com.zj.zjsdkplug.internal.video.VideoFileChecker;

public class DspRewardAdAdapter extends BaseAdLoader implements DspLoadManager.RewardVideoAdListener {
    public static final String CHANNEL_CODE = "-2100";

    public DspRewardAdAdapter(LoadTask slot, SlotConfig slotConfig, UserInfo userInfo) {
        super(slot, slotConfig, userInfo);
    }

    @Override
    public void load() {
        // A landing page configured for this slot takes precedence
        String lrp_id = slot.config.getString("lrp_id");
        if (StringUtil.isNotEmpty(lrp_id)) {
            // The landing page reports back through the callback, so the return below ends load()
            // and the callback alone finishes the load.
            new LandingPageAd(lrp_id, slot.config.getText("lrp_title"),
                    new LandingPageAd.LoadCallback() {
                        @Override
                        public void onError(int code, String msg) {
                            DspRewardAdAdapter.this.onLoadFailed(code, msg);
                        }

                        @Override
                        public void onLoaded(LandingPageAd landingPageAd) {
                            LoadedAd loadedAd = null;
                            try {
                                loadedAd = new LoadedAd(DspRewardAdAdapter.this, new DspRewardAdWrapper(landingPageAd));
                            } catch (Throwable e) {
                            }
                            if (null != loadedAd) {
                                DspRewardAdAdapter.this.onLoadSuccess(loadedAd);
                            } else {
                                // As in the other paths, a throw while building the wrapper
                                // becomes a 992008 failure.
                                DspRewardAdAdapter.this.onLoadFailed(992008, "\u6e20\u9053\u8fd4\u56de\u4e3a\u7a7a");
                            }
                        }
                    });
            return;
        }
        // Then a local video, if a url is configured
        String url = slot.config.getString("lv_url_fix");
        if (TextUtils.isEmpty(url)) {
            url = slot.config.getString("lv_url");
        }
        if (StringUtil.isNotEmpty(url)) {
            // The check's boolean decides pass or fail, and its string is passed on as the third
            // argument of LocalVideoAd.
            Pair<Boolean, String> pair = VideoFileChecker.check(0);
            if (pair.first) {
                String sd = slot.config.getString("lv_sd");
                LoadedAd loadedAd = null;
                try {
                    // The position id comes from the parent slot when one exists, otherwise from
                    // this slot.
                    loadedAd = new LoadedAd(this, new DspRewardAdWrapper(new LocalVideoAd(getParentSlot() == null ? slot.posId : getParentSlot().posId, 0, pair.second, url, sd)));
                } catch (Throwable e) {
                }
                if (null != loadedAd) {
                    onLoadSuccess(loadedAd);
                } else {
                    onLoadFailed(992008, "\u6e20\u9053\u8fd4\u56de\u4e3a\u7a7a");
                }
            } else {
                // A failed file check fails the load with 992014. The return below means there is
                // no fallback to the SDK request.
                onLoadFailed(992014, "\u6587\u4ef6\u6821\u9a8c\u5931\u8d25");
            }
            return;
        }
        try {
            DspLoadManager loader = Dsp.getLoadManager();
            // Without a load manager no request is attempted, and the load fails with 992006.
            if (loader == null) {
                onLoadFailed(992006, "\u6e20\u9053\u521d\u59cb\u5316\u672a\u5b8c\u6210");
                return;
            }
            DspRewardVideoAdRequest request = new DspRewardVideoAdRequest(slot.posId);
            if (null != userInfo) {
                request.setUserId(userInfo.userId);
                // The reward extra is sent only when enabled is set and rewardCount is at least 2.
                if (userInfo.enabled
                        && userInfo.rewardCount > 1) {
                    request.setRewardExtra(userInfo.rewardExtra);
                }
            }
            int init_switch = slot.config.getInt("init_switch");
            // The app id is overridden only when init_switch is exactly 1 and app_id is non-empty;
            // any other value keeps the SDK's default.
            if (init_switch == 1) {
                final String app_id = slot.config.getString("app_id");
                if (StringUtil.isNotEmpty(app_id)) {
                    request.setAppId(app_id);
                }
            }
            // A throw from any setter below is swallowed. The request still goes out with whatever
            // was set before the throw. The second group is tried independently.
            try {
                // Unset shake_power gives 15, so the ad is shakeable with a required force of 15.
                // A value of 0 turns shaking off, and 0 is still passed as the force.
                int shake_power = slot.config.getIntOr("shake_power", 15);
                request.isShakeable(shake_power != 0);
                request.setShakeRequireForce(shake_power);
                // falling defaults to 0, which disables the falling view; any non-zero value
                // enables it.
                boolean disableFallingView = slot.config.getIntOr("falling", 0) == 0;
                request.isDisableFallingView(disableFallingView);
                // Only enable_slide set to 1 turns the slide view on; 0 or unset leaves it off.
                boolean showSlideView = slot.config.getIntOr("enable_slide", 0) == 1;
                request.isEnableSlideView(showSlideView);
                // download_confirm defaults to 1, so confirmation is on unless the key is set to
                // something other than 1.
                boolean showConfirm = slot.config.getIntOr("download_confirm", 1) == 1;
                request.isDownloadConfirm(showConfirm);
            } catch (Throwable e) {
            }
            try {
                // falling_rate defaults to 33 and is passed on unchanged.
                int rate = slot.config.getIntOr("falling_rate", 33);
                request.setFallingRate(rate);
                // One-click close is on only when one_click_close is exactly 1.
                boolean enable = slot.config.getIntOr("one_click_close", 0) == 1;
                request.isOneClickShutdown(enable);
            } catch (Throwable e) {
            }
            // Results come back asynchronously through onLoadError or onRewardVideoAdLoad on this
            // adapter.
            loader.loadRewardVideoAd(request, this);
        } catch (Throwable e) {
            // This covers only exceptions thrown synchronously while building or sending the
            // request; they fail the load with 992002.
            onLoadFailed(992002, ErrorMessage.build(CHANNEL_CODE, "loadRewardVideoAd error", e, CHANNEL_CODE + "_"));
        }
    }

    @Override
    public void onLoadError(int code, String msg) {
        // Errors reported by the SDK go to the load stats first, with the same code and message,
        // and then fail the load.
        LoadStats.reportError(this.slot, 4, code, msg);
        onLoadFailed(code, msg);
    }

    @Override
    public void onRewardVideoAdLoad(@NonNull DspRewardVideoAd ad) {
        LoadedAd loadedAd = null;
        try {
            loadedAd = new LoadedAd(this, new DspRewardAdWrapper(ad));
        } catch (Throwable e) {
        }
        if (null != loadedAd) {
            onLoadSuccess(loadedAd);
        } else {
            onLoadFailed(992008, "\u6e20\u9053\u8fd4\u56de\u4e3a\u7a7a");
        }
    }

    /**
     * Exactly one of rewardVideoAd, landingPageAd or localVideoAd is set, depending on the
     * constructor; the others stay null. Price and bidding apply only to the SDK ad.
     */
    public static final class DspRewardAdWrapper extends AdWrapper implements Biddable, DspRewardVideoAd.InteractionListener, LocalVideoAd.Listener {
        /**
         * Set only by the SDK-ad constructor. It is the only source that getPrice, the bidding
         * methods and the SDK callbacks work with.
         */
        public DspRewardVideoAd rewardVideoAd;
        public LandingPageAd landingPageAd;
        public LocalVideoAd localVideoAd;
        /**
         * Stays null until a lost bid builds it. The same object is then sent again, with status
         * flags set, by reportBidFailed and reportExposure.
         */
        public BidFailedReason reason;

        public DspRewardAdWrapper(DspRewardVideoAd ad) {
            rewardVideoAd = ad;
            try {
                // Copies the SDK request id into the session; a throw is ignored, so the wrapper
                // is still created.
                getSession().setRequestId(rewardVideoAd.getRequestId());
            } catch (Throwable e) {
            }
        }

        public DspRewardAdWrapper(LandingPageAd landingPageAd) {
            this.landingPageAd = landingPageAd;
        }

        public DspRewardAdWrapper(LocalVideoAd localVideoAd) {
            this.localVideoAd = localVideoAd;
        }

        @Override
        public int getPrice() {
            if (null != rewardVideoAd) {
                try {
                    return rewardVideoAd.getEcpm();
                } catch (Throwable e) {
                    Logger.error(CHANNEL_CODE, "getECPM error", e);
                }
            }
            return 0;
        }

        @Override
        public void onBidResult(boolean win, @NonNull BidResult result) throws Throwable {
            if (null != rewardVideoAd) {
                if (win) {
                    try {
                        rewardVideoAd.onBiddingSuccess(result.winPrice, result.settlePrice);
                    } catch (Throwable e) {
                        // Fall back to the SDK's alternative bidding method
                        rewardVideoAd.getClass().getMethod("biddingSuccess", int.class).invoke(rewardVideoAd, result.settlePrice);
                    }
                } else {
                    try {
                        // reason is stored before it is sent, so reportBidFailed and
                        // reportExposure can use it even if onBiddingFailed then throws.
                        reason = BidReasons.toDspFailedReason(result);
                        rewardVideoAd.onBiddingFailed(reason);
                    } catch (Throwable e) {
                        rewardVideoAd.getClass().getMethod("biddingFail", int.class, int.class).invoke(rewardVideoAd, result.winPrice, result.lossReason == 102 ? 2 : 3);
                    }
                }
            }
        }

        @Override
        public void reportBidFailed() {
            // Acts only after a lost SDK bid. The flags build up on the shared reason object, so
            // an exposure after a click sends clickStatus and exposureStatus both set to 1.
            if (null != reason && null != rewardVideoAd) {
                try {
                    reason.clickStatus = 1;
                    rewardVideoAd.onBiddingFailed(reason);
                } catch (Throwable e) {
                    Logger.warn(CHANNEL_CODE, "onBiddingFailed error", e);
                }
            }
        }

        @Override
        public void reportExposure() {
            if (null != reason && null != rewardVideoAd) {
                try {
                    reason.exposureStatus = 1;
                    rewardVideoAd.onBiddingFailed(reason);
                } catch (Throwable e) {
                    Logger.warn(CHANNEL_CODE, "onBiddingFailed error", e);
                }
            }
        }

        @Override
        public boolean isReady() {
            // Landing-page and local-video ads count as ready while they are held, but an SDK ad
            // must also pass isValid. After onDestroy all three are null, so this returns false.
            return null != landingPageAd || null != localVideoAd || (null != rewardVideoAd && rewardVideoAd.isValid());
        }

        /**
         * Used by the landing-page and local-video listeners. Like the SDK error callback, it both
         * reports the error and notifies the session.
         */
        @Override
        public void onError(int code, String reason) {
            getSession().reportError(code, reason);
            getSession().onError(code, reason);
        }

        /**
         * Sources are checked in the same order as in load. With all fields null after onDestroy,
         * the SDK branch throws, and that is reported with 993002.
         */
        @Override
        public void show(@NonNull Activity activity) {
            try {
                if (null != landingPageAd) {
                    landingPageAd.setListener(this);
                    landingPageAd.show(activity);
                } else if (null != localVideoAd) {
                    // The local video and the SDK ad both take their volume from the session; the
                    // landing page is shown without a volume setting.
                    localVideoAd.setVolumeOn(getSession().isVolumeOn());
                    localVideoAd.setListener(this);
                    localVideoAd.show(activity);
                } else {
                    rewardVideoAd.setVolumeOn(getSession().isVolumeOn());
                    rewardVideoAd.setInteractionListener(this);
                    rewardVideoAd.showRewardVideo(activity);
                }
            } catch (Throwable e) {
                Logger.error(CHANNEL_CODE, "showRewardVideo error", e);
                ShowErrorReporter.report(e, CHANNEL_CODE + "_", getSession(), 993002);
            }
        }

        @Override
        public void onClose() {
            getSession().onClose();
        }

        @Override
        public void onShow() {
            getSession().onShow();
        }

        @Override
        public void onClick() {
            getSession().onClick();
        }

        /**
         * The verification string is not used; any verify callback grants the reward.
         */
        @Override
        public void onVerify(String s) {
            getSession().onReward();
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // Dropping all three references makes isReady return false and stops the bid reports,
            // which check for a null rewardVideoAd.
            landingPageAd = null;
            localVideoAd = null;
            rewardVideoAd = null;
        }

        /**
         * The onRewardVideo* callbacks come from the SDK ad's interaction listener and map
         * one-to-one onto the session events used by the local listeners.
         */
        @Override
        public void onRewardVideoClick() {
            getSession().onClick();
        }

        @Override
        public void onRewardVideoShow() {
            getSession().onShow();
        }

        @Override
        public void onRewardVideoVerify() {
            getSession().onReward();
        }

        @Override
        public void onRewardVideoClose() {
            getSession().onClose();
        }

        @Override
        public void onRewardVideoError(int code, String reason) {
            getSession().reportError(code, reason);
            getSession().onError(code, reason);
        }
    }
}
