package com.alimm.tanx.core.ad.ad.template.rendering.reward;

import android.app.Activity;
import android.util.Log;

import com.alimm.tanx.core.ad.ad.reward.ITanxRewardVideoAd;
import com.alimm.tanx.core.ad.ad.reward.model.VideoParam;
import com.alimm.tanx.core.ad.bean.TanxBiddingInfo;
import com.alimm.tanx.core.ad.view.TanxAdView;
import com.alimm.tanx.core.request.TanxAdSlot;
import com.alimm.tanx.core.request.TanxError;
import com.alimm.tanx.core.request.TanxPlayerError;

import java.util.Collections;
import java.util.Map;

/**
 * Stand-in for the Tanx ad network's reward video ad (no ad service here): its price is 0, as no
 * bid floor is requested; showing reports the show, video complete, reward and close.
 */
public class ITanxRewardExpressAd implements ITanxRewardVideoAd {
    public final TanxAdSlot slot;
    private final TanxBiddingInfo biddingInfo = new TanxBiddingInfo(0);
    private OnRewardAdListener listener;

    public ITanxRewardExpressAd(TanxAdSlot slot) {
        this.slot = slot;
    }

    public interface OnRewardAdListener {
        void onAdClicked(TanxAdView view, ITanxRewardVideoAd ad);

        void onAdShow(ITanxRewardVideoAd ad);

        void onSkippedVideo();

        void onAdClose();

        void onError(TanxError error);

        void onRewardArrived(boolean isRewardValid, int rewardType, Map<String, Object> extraInfo);

        void onVideoError(TanxPlayerError error);

        void onVideoComplete();
    }

    public void setOnRewardAdListener(OnRewardAdListener listener) {
        this.listener = listener;
    }

    public TanxBiddingInfo getBidInfo() {
        return biddingInfo;
    }

    public TanxBiddingInfo getBiddingInfo() {
        return biddingInfo;
    }

    public void setBiddingResult(TanxBiddingInfo info) {
        Log.i("Tanx", slot.pid + " bidding result: " + info);
    }

    /**
     * This stub shows nothing and reports show, video complete, a valid reward and close at once,
     * whereas the real ad reports these as its video plays.
     */
    public void showAd(Activity activity, VideoParam param) {
        listener.onAdShow(this);
        listener.onVideoComplete();
        listener.onRewardArrived(true, 0, Collections.emptyMap());
        listener.onAdClose();
    }

    public void destroy() {
        listener = null;
    }
}
