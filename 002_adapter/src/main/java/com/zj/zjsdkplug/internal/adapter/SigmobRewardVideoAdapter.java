/*
 * Wraps the SDK's rewarded video ad behind BaseAdapter, with the same load flow as the
 * interstitial adapter. loadAd builds a request that carries the user id and, when present, an
 * extra payload. A RewardVideoAdListener reports a single load outcome and forwards playback
 * events to the RewardVideoAdItem it creates. The item holds the SDK ad and serves readiness,
 * price, show, bid notification and destroy. Rewards come from the SDK's rewarded callback rather
 * than from close, and play end is forwarded as video completion.
 */
package com.zj.zjsdkplug.internal.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.rewardVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardVideo.WindRewardInfo;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;
import com.sigmob.windad.rewardVideo.WindRewardVideoAdListener;
import com.zj.zjsdkplug.internal.base.BaseAdapter;
import com.zj.zjsdkplug.internal.bid.BidResult;
import com.zj.zjsdkplug.internal.bidding.BiddingHelper;
import com.zj.zjsdkplug.internal.error.ErrorMessages;
import com.zj.zjsdkplug.internal.load.AdLoadListener;
import com.zj.zjsdkplug.internal.load.LoadedAd;
import com.zj.zjsdkplug.internal.param.AdParams;
import com.zj.zjsdkplug.internal.report.EventReporter;
import com.zj.zjsdkplug.internal.show.ShowErrorHandler;
import com.zj.zjsdkplug.internal.slot.AdSlotConfig;
import com.zj.zjsdkplug.internal.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 类描述：激励渠道 Sigmob
 */
public class SigmobRewardVideoAdapter extends BaseAdapter {
    /**
     * Channel code used in log lines and as the prefix of built error messages.
     */
    public static final String adCode = "-2060";
    public WindRewardVideoAd rewardVideoAd;

    public SigmobRewardVideoAdapter(AdLoadListener loadListener, AdSlotConfig slotConfig, AdParams params) {
        super(loadListener, slotConfig, params);
    }

    @Override
    public void loadAd() {
        try {
            Map<String, String> options = null;
            // Options are built only when params carry an extra and extraType is above 1. For
            // example, extraType 1 or hasExtra false leaves options null.
            if (this.params != null && this.params.hasExtra && this.params.extraType > 1) {
                options = new HashMap<>();
                options.put("extra", this.params.extra);
            }

            // Without params the user id is sent as an empty string.
            WindRewardAdRequest adRequest = new WindRewardAdRequest(this.slotConfig.slotId,
                    this.params != null ? this.params.userId : "", options);
            adRequest.setEnableKeepOn(true);
            rewardVideoAd = new WindRewardVideoAd(adRequest);
            rewardVideoAd.setWindRewardVideoAdListener(new RewardVideoAdListener(this));
            // A missing bid config or a failure setting the floor is swallowed, so the load still
            // starts without a floor.
            try {
                rewardVideoAd.setBidFloor(this.slotConfig.bidConfig.getBidFloor());
            } catch (Throwable ignored) {
            }
            rewardVideoAd.loadAd();
        } catch (Throwable e) {
            // A failure while building or starting the request becomes load error 992002, with a
            // message built from the code, text and throwable.
            notifyLoadFailed(992002, ErrorMessages.build(adCode, "loadAd error", e, adCode + "_"));
        }
    }

    @Override
    public void clearAd() {
        // Releases the listener and the ad reference without destroying the SDK ad;
        // RewardVideoAdItem.onDestroy does that.
        this.loadListener = null;
        this.rewardVideoAd = null;
    }

    public static final class RewardVideoAdListener implements WindRewardVideoAdListener {
        /**
         * Set on load success and nulled on close. Playback callbacks that arrive while it is null
         * are ignored.
         */
        public RewardVideoAdItem adItem;
        /**
         * Nulled after the first load outcome, so success and error together reach the adapter at
         * most once.
         */
        public SigmobRewardVideoAdapter adapter;

        public RewardVideoAdListener(SigmobRewardVideoAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onRewardAdPreLoadSuccess(String placementId) {
        }

        @Override
        public void onRewardAdPreLoadFail(String placementId) {
        }

        @Override
        public void onRewardAdLoadSuccess(String placementId) {
            if (adapter == null)
                return;
            LoadedAd loadedAd = null;
            try {
                // The item wraps adapter.rewardVideoAd. If building either object throws, loadedAd
                // stays null and the load fails with 992008.
                loadedAd = new LoadedAd(adapter, adItem = new RewardVideoAdItem(adapter.rewardVideoAd));
            } catch (Throwable ignored) {
            }
            if (loadedAd != null) {
                adapter.notifyLoaded(loadedAd);
            } else {
                adapter.notifyLoadFailed(992008, "渠道返回为空");
            }
            // Nulled after either branch, so a repeated success callback returns at the first
            // check.
            adapter = null;
        }

        @Override
        public void onRewardAdLoadError(WindAdError windAdError, String placementId) {
            if (adapter != null) {
                // The SDK's code and message are reported as event type 4 and then passed on as
                // the load failure.
                EventReporter.report(adapter.slotConfig, 4, windAdError.getErrorCode(), windAdError.getMessage());
                adapter.notifyLoadFailed(windAdError.getErrorCode(), windAdError.getMessage());
                adapter = null;
            }
        }

        @Override
        public void onRewardAdPlayStart(String placementId) {
            if (adItem != null) {
                adItem.getAdListener().onShow();
            }
        }

        @Override
        public void onRewardAdPlayError(WindAdError error, String placementId) {
            if (adItem != null) {
                adItem.getAdListener().onChannelError(error.getErrorCode(), error.getMessage());
                // A play error is forwarded twice, first as the raw channel error and then as a
                // show error with the same code and message.
                adItem.getAdListener().onShowError(error.getErrorCode(), error.getMessage());
            }

        }

        @Override
        public void onRewardAdRewarded(WindRewardInfo rewardInfo, String placementId) {
            if (adItem != null) {
                // A null reward info counts as a reward. Otherwise onReward fires only when
                // isReward() returns true.
                if (rewardInfo == null || rewardInfo.isReward()) {
                    adItem.getAdListener().onReward();
                }
            }
        }

        @Override
        public void onRewardAdClicked(String placementId) {
            if (adItem != null) {
                adItem.getAdListener().onClick();
            }
        }

        @Override
        public void onRewardAdPlayEnd(String placementId) {
            if (adItem != null) {
                // Play end is forwarded as video completion, separately from the reward.
                adItem.getAdListener().onVideoComplete();
            }
        }

        @Override
        public void onRewardAdClosed(String placementId) {
            if (adItem != null) {
                // Nulling the item stops any callbacks after close from reaching the listener.
                adItem.getAdListener().onClose();
                adItem = null;
            }
        }
    }

    public static final class RewardVideoAdItem extends BaseAdItem {
        public WindRewardVideoAd ad;

        public RewardVideoAdItem(WindRewardVideoAd ad) {
            this.ad = ad;
        }

        @Override
        public boolean isAvailable() {
            // True only while the reference is held and the SDK reports the ad ready.
            return this.ad != null && this.ad.isReady();
        }

        @Override
        public int getEcpm() {
            int ecpm = 0;
            if (this.ad != null) {
                try {
                    // The price arrives as a string. A null or non-integer value such as "8.5"
                    // throws, is logged, and leaves 0.
                    ecpm = Integer.parseInt(ad.getEcpm());
                } catch (Throwable e) {
                    LogUtil.log(adCode, "getECPM error", e);
                }
            }
            return ecpm;
        }

        @Override
        public void show(@NonNull Activity activity) {
            try {
                // The activity argument is unused. Any throwable, including one from an ad already
                // nulled by onDestroy, goes to ShowErrorHandler with code 993002.
                this.ad.show(null);
            } catch (Throwable e) {
                LogUtil.log(adCode, "show error", e);
                ShowErrorHandler.handle(e, adCode + "_", getAdListener(), 993002);
            }
        }

        @Override
        public void sendBidResult(boolean isWin, @NonNull BidResult info) {
            if (this.ad != null) {
                if (isWin) {
                    // A win sends the notification and then sets the price as the bid eCPM. A loss
                    // sends only the loss notification.
                    this.ad.sendWinNotificationWithInfo(BiddingHelper.winInfo(info));
                    this.ad.setBidEcpm(info.price);
                } else {
                    this.ad.sendLossNotificationWithInfo(BiddingHelper.lossInfo(info));
                }
            }
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            if (this.ad != null) {
                try {
                    // Destroy failures are swallowed, so the reference is still nulled.
                    this.ad.destroy();
                } catch (Throwable ignored) {
                }
                this.ad = null;
            }
        }
    }
}
