/*
 * Loads a rewarded express ad from the SDK, with the adapter itself as the load listener. loadAd
 * needs a tracked current activity and an initialised SDK manager. It creates a loader and
 * requests a reward ad for the slot, using the slot's timeout. The outcome arrives through
 * onError, onTimeOut or onRewardVideoCached, and only the cached callback produces a LoadedAd.
 * TanxRewardAdItem keeps the express ad and the loader: it registers itself as the ad's event
 * listener when shown, forwards events to its ad listener, and uses the loader to send the bidding
 * result.
 */
package com.zj.zjsdkplug.internal.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;

import com.alimm.tanx.core.ad.ad.reward.ITanxRewardVideoAd;
import com.alimm.tanx.core.ad.ad.reward.model.VideoParam;
import com.alimm.tanx.core.ad.ad.template.rendering.reward.ITanxRewardExpressAd;
import com.alimm.tanx.core.ad.bean.TanxBiddingInfo;
import com.alimm.tanx.core.ad.listener.ITanxAdLoader;
import com.alimm.tanx.core.ad.loader.ITanxRequestLoader;
import com.alimm.tanx.core.ad.view.TanxAdView;
import com.alimm.tanx.core.request.TanxAdSlot;
import com.alimm.tanx.core.request.TanxError;
import com.alimm.tanx.core.request.TanxPlayerError;
import com.alimm.tanx.ui.TanxSdk;
import com.alimm.tanx.ui.ad.ITanxSdkManager;
import com.zj.zjsdkplug.internal.base.BaseAdapter;
import com.zj.zjsdkplug.internal.bid.BidResult;
import com.zj.zjsdkplug.internal.config.SdkConfig;
import com.zj.zjsdkplug.internal.error.ErrorMessages;
import com.zj.zjsdkplug.internal.lifecycle.ActivityTracker;
import com.zj.zjsdkplug.internal.load.AdLoadListener;
import com.zj.zjsdkplug.internal.load.LoadedAd;
import com.zj.zjsdkplug.internal.param.AdParams;
import com.zj.zjsdkplug.internal.report.EventReporter;
import com.zj.zjsdkplug.internal.show.ShowErrorHandler;
import com.zj.zjsdkplug.internal.slot.AdSlotConfig;
import com.zj.zjsdkplug.internal.util.LogUtil;
import com.zj.zjsdkplug.internal.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TanxRewardAdapter extends BaseAdapter implements ITanxAdLoader.OnRewardAdLoadListener<ITanxRewardExpressAd> {
    /**
     * Channel code used in log lines and as the prefix of built error messages.
     */
    public static final String adCode = "-2220";

    /**
     * Handed to each TanxRewardAdItem so the bidding result can be sent later; nulled by clearAd.
     */
    public ITanxAdLoader adLoader;

    public TanxRewardAdapter(AdLoadListener loadListener, AdSlotConfig slotConfig, AdParams params) {
        super(loadListener, slotConfig, params);
    }

    @Override
    public void loadAd() {
        // The tracked activity is the loader's context. Without one the load fails with 992012
        // before the SDK is touched.
        Context activity = ActivityTracker.getInstance().getCurrentActivity();
        if (activity == null) {
            notifyLoadFailed(992012, "Activity为空或Finished");
            return;
        }
        // If the SDK has no manager yet, the load fails with 992006.
        ITanxSdkManager manager = TanxSdk.getSDKManager();
        if (manager == null) {
            notifyLoadFailed(992006, "渠道初始化未完成");
            return;
        }
        try {
            adLoader = manager.createAdLoader(activity);
            // The media user id is params.userId when it is non-empty. Otherwise it falls back to
            // the SDK-wide id from SdkConfig, so a null params or an empty userId both use the
            // fallback.
            adLoader.loadRewardAd(new TanxAdSlot.Builder()
                            .pid(slotConfig.slotId) //广告位id
                            .setMediaUid(this.params != null && StringUtil.isNotEmpty(this.params.userId) ? this.params.userId : SdkConfig.Holder.getInstance().getUserId())
                            .build(),
                    this, slotConfig.getTimeout());
        } catch (Throwable e) {
            // A throwable from creating the loader or starting the request becomes load error
            // 992002.
            notifyLoadFailed(992002, ErrorMessages.build(adCode, "loadRewardAd error", e, adCode + "_"));
        }
    }

    @Override
    public void clearAd() {
        this.loadListener = null;
        this.adLoader = null;
    }

    @Override
    public void onError(TanxError error) {
        // The SDK error is reported as event type 4 with its own code and message, then passed on
        // as the load failure.
        EventReporter.report(slotConfig, 4, error.getCode(), error.getMessage());
        notifyLoadFailed(error.getCode(), error.getMessage());
    }

    /**
     * Does nothing with the list; a LoadedAd is built only once the video is cached.
     */
    @Override
    public void onLoaded(List<ITanxRewardExpressAd> ads) {
    }

    @Override
    public void onRewardVideoCached(ITanxRewardExpressAd ad) {
        LoadedAd loadedAd = null;
        try {
            // Each cached ad becomes its own item that shares the adapter's loader. If
            // construction throws, the load fails with 992008.
            loadedAd = new LoadedAd(this, new TanxRewardAdItem(ad, adLoader));
        } catch (Throwable ignored) {
        }
        if (loadedAd != null) {
            notifyLoaded(loadedAd);
        } else {
            notifyLoadFailed(992008, "渠道返回为空");
        }
    }

    @Override
    public void onTimeOut() {
        // A timeout is reported and failed in the same way as an SDK error, with code 992004.
        EventReporter.report(slotConfig, 4, 992004, "onTimeOut");
        notifyLoadFailed(992004, "onTimeOut");
    }

    public final static class TanxRewardAdItem extends BaseAdItem implements ITanxRewardExpressAd.OnRewardAdListener {
        public ITanxRewardExpressAd expressAd;
        public ITanxAdLoader loader;

        public TanxRewardAdItem(ITanxRewardExpressAd ad, ITanxAdLoader loader) {
            this.expressAd = ad;
            this.loader = loader;
        }

        @Override
        public boolean isAvailable() {
            // True as soon as an ad reference is held, with no readiness check, and stays true
            // until onDestroy nulls it.
            return expressAd != null;
        }

        @Override
        public int getEcpm() {
            int ecpm = 0;
            if (expressAd != null) {
                try {
                    // A missing bid info throws and is logged, leaving 0. The int cast drops any
                    // fractional part of the price.
                    ecpm = (int) expressAd.getBidInfo().getBidPrice();
                } catch (Throwable e) {
                    LogUtil.log(adCode, "getECPM error", e);
                }
            }
            return ecpm;
        }

        @Override
        public void show(@NonNull Activity activity) {
            try {
                // The item becomes the ad's event listener only when shown, so click, show,
                // reward, close and error events go through this item from that point on.
                expressAd.setOnRewardAdListener(this);

                VideoParam param = new VideoParam();
                // Mute is the inverse of the ad listener's sound setting, so sound enabled plays
                // unmuted.
                param.mute = !getAdListener().isSoundEnabled();
                expressAd.showAd(activity, param);
            } catch (Throwable e) {
                LogUtil.log(adCode, "showAd error", e);
                ShowErrorHandler.handle(e, adCode + "_", getAdListener(), 993002);
            }
        }

        @Override
        public void sendBidResult(final boolean isSuccess, @NonNull BidResult info) throws Throwable {
            if (expressAd != null) {
                if (this.loader != null) {
                    // The ad's own bidding info is reused. The auction price is set as win price
                    // for wins and losses alike, then the result flag is set, and the info is
                    // stored back on the ad before the loader is told.
                    TanxBiddingInfo biddingInfo = expressAd.getBiddingInfo();
                    biddingInfo.setWinPrice(info.price);
                    // 设置竞价结果
                    biddingInfo.setBidResult(isSuccess);
                    expressAd.setBiddingResult(biddingInfo);
                    // biddingResult takes a list, so the single ad is wrapped in one.
                    List<ITanxRewardExpressAd> list = new ArrayList<>();
                    list.add(expressAd);
                    loader.biddingResult(list, new ITanxRequestLoader.OnBiddingListener<ITanxRewardExpressAd>() {
                        // The callback only logs; nothing depends on its arrival.
                        @Override
                        public void onResult(List<ITanxRewardExpressAd> ads) {
                            // 获取竞价结果
                            LogUtil.log(adCode, "onBiddingResult");
                        }
                    });
                }
            }
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            if (expressAd != null) {
                try {
                    expressAd.destroy();
                } catch (Throwable ignored) {
                }
                expressAd = null;
            }
            // The loader is dropped even when no ad was held.
            this.loader = null;
        }

        // ***************************** Ad Event *****************************
        @Override
        public void onAdClicked(TanxAdView view, ITanxRewardVideoAd ad) {
            getAdListener().onClick();
        }

        @Override
        public void onAdShow(ITanxRewardVideoAd ad) {
            getAdListener().onShow();
        }

        @Override
        public void onSkippedVideo() {
            // A skip is forwarded as its own event and does not fire onClose.
            getAdListener().onSkip();
        }

        @Override
        public void onAdClose() {
            getAdListener().onClose();
        }

        @Override
        public void onError(TanxError error) {
            // Ad errors and player errors are both forwarded twice, first as the channel error and
            // then as a show error with the same code and message.
            getAdListener().onChannelError(error.getCode(), error.getMessage());
            getAdListener().onShowError(error.getCode(), error.getMessage());
        }

        /**
         * Only an arrival that the SDK marks valid counts as a reward; rewardType is not checked.
         */
        @Override
        public void onRewardArrived(boolean isRewardValid, int rewardType, Map<String, Object> extraInfo) {
            if (isRewardValid)
                getAdListener().onReward();
        }

        @Override
        public void onVideoError(TanxPlayerError error) {
            getAdListener().onChannelError(error.getCode(), error.getMessage());
            getAdListener().onShowError(error.getCode(), error.getMessage());
        }

        @Override
        public void onVideoComplete() {
            getAdListener().onVideoComplete();
        }
    }
}
