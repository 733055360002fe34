/*
 * Wraps the SDK's interstitial ad behind BaseAdapter. loadAd builds a request for the configured
 * slot, attaches an InterstitialAdListener and starts the load. The listener turns the SDK's load
 * callbacks into at most one notifyLoaded or notifyLoadFailed. On success the listener also
 * creates an InterstitialAdItem around the same ad object and keeps it, so that later show, click,
 * error and close callbacks reach that item's ad listener. The listener drops its adapter
 * reference after the first load outcome and drops the item on close, so repeated callbacks do
 * nothing.
 */
package com.zj.zjsdkplug.internal.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.newInterstitial.WindNewInterstitialAd;
import com.sigmob.windad.newInterstitial.WindNewInterstitialAdListener;
import com.sigmob.windad.newInterstitial.WindNewInterstitialAdRequest;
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

/**
 * 类描述：插屏渠道 Sigmob
 */
public class SigmobInterstitialAdapter extends BaseAdapter {
    /**
     * Channel code used in log lines and as the prefix of built error messages.
     */
    public static final String adCode = "-2061";
    public WindNewInterstitialAd interstitialAd;

    public SigmobInterstitialAdapter(AdLoadListener loadListener, AdSlotConfig slotConfig, AdParams params) {
        super(loadListener, slotConfig, params);
    }

    @Override
    public void loadAd() {
        try {
            // An empty string and null are passed for the request's second and third arguments, so
            // no user id or extra options are sent, unlike the reward adapter.
            WindNewInterstitialAdRequest adRequest = new WindNewInterstitialAdRequest(this.slotConfig.slotId, "", null);
            adRequest.setEnableKeepOn(true);

            interstitialAd = new WindNewInterstitialAd(adRequest);
            interstitialAd.setWindNewInterstitialAdListener(new InterstitialAdListener(this));
            // The bid floor is set in its own try, so a missing bid config or a failure here does
            // not abort the load; the ad then loads without a floor.
            try {
                interstitialAd.setBidFloor(this.slotConfig.bidConfig.getBidFloor());
            } catch (Throwable ignored) {
            }
            interstitialAd.loadAd();
        } catch (Throwable e) {
            // A failure while building or starting the request becomes load error 992002. Its
            // message is built from the channel code, the text and the throwable.
            notifyLoadFailed(992002, ErrorMessages.build(adCode, "loadAd error", e, adCode + "_"));
        }
    }

    @Override
    public void clearAd() {
        // Releases the listener and the ad reference without destroying the SDK ad;
        // InterstitialAdItem.onDestroy does that.
        this.loadListener = null;
        this.interstitialAd = null;
    }

    // 广告事件监听器
    public static final class InterstitialAdListener implements WindNewInterstitialAdListener {
        /**
         * Set by the constructor and nulled after the first load outcome, so only the first of
         * load success or load error reaches the adapter.
         */
        public SigmobInterstitialAdapter adapter;

        /**
         * Created on load success and nulled on close. Show, click and error callbacks that arrive
         * while it is null are ignored.
         */
        public InterstitialAdItem adItem;

        public InterstitialAdListener(SigmobInterstitialAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onInterstitialAdLoadError(WindAdError windAdError, String placementId) {
            if (adapter != null) {
                // The error is reported as event type 4, with the SDK's own code and message,
                // before the load failure is passed on.
                EventReporter.report(adapter.slotConfig, 4, windAdError.getErrorCode(), windAdError.getMessage());
                adapter.notifyLoadFailed(windAdError.getErrorCode(), windAdError.getMessage());
                adapter = null;
            }
        }

        @Override
        public void onInterstitialAdPreLoadSuccess(String placementId) {
        }

        @Override
        public void onInterstitialAdPreLoadFail(String placementId) {
        }

        @Override
        public void onInterstitialAdLoadSuccess(String placementId) {
            if (adapter == null)
                return;
            LoadedAd loadedAd = null;
            try {
                // The item wraps adapter.interstitialAd, the object loadAd created. If building
                // either object throws, loadedAd stays null and the load fails with 992008
                // instead.
                loadedAd = new LoadedAd(adapter, adItem = new InterstitialAdItem(adapter.interstitialAd));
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
        public void onInterstitialAdShow(String placementId) {
            if (adItem != null) {
                adItem.getAdListener().onShow();
            }
        }

        @Override
        public void onInterstitialAdShowError(WindAdError error, String placementId) {
            if (adItem != null) {
                // A show error reaches the ad listener twice, first as the raw channel error and
                // then as a show error with the same code and message.
                adItem.getAdListener().onChannelError(error.getErrorCode(), error.getMessage());
                adItem.getAdListener().onShowError(error.getErrorCode(), error.getMessage());
            }

        }

        @Override
        public void onInterstitialAdClicked(String placementId) {
            if (adItem != null) {
                adItem.getAdListener().onClick();
            }
        }

        @Override
        public void onInterstitialAdClosed(String placementId) {
            if (adItem != null) {
                // Closing fires onReward before onClose, so listeners get a reward event for every
                // close that arrives while the item is set.
                adItem.getAdListener().onReward();
                adItem.getAdListener().onClose();
                adItem = null;
            }
        }
    }

    // 广告在渠道数据
    public static final class InterstitialAdItem extends BaseAdItem {
        public WindNewInterstitialAd ad;

        public InterstitialAdItem(WindNewInterstitialAd ad) {
            this.ad = ad;
        }

        @Override
        public boolean isAvailable() {
            // True only while the reference is held and the SDK reports the ad ready; false after
            // onDestroy nulls the reference.
            return this.ad != null && this.ad.isReady();
        }

        @Override
        public int getEcpm() {
            int ecpm = 0;
            if (ad != null) {
                try {
                    // The SDK gives the price as a string. A null or non-integer value such as
                    // "12.5" throws, is logged, and leaves 0.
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
                // The activity argument is unused and the SDK is called with null. Any throwable
                // goes to ShowErrorHandler with code 993002.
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
                    // On a win the notification is sent first and then the price is set as the bid
                    // eCPM. A loss sends only the loss notification.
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
                } catch (Throwable e) {
                }
                this.ad = null;
            }
        }
    }
}
