package com.ipd.dsp.ad;

import android.app.Activity;
import android.util.Log;

import com.ipd.dsp.api.BidFailedReason;
import com.ipd.dsp.request.DspRewardVideoAdRequest;

import java.util.UUID;

/**
 * Stand-in for the DSP ad network's reward video (no ad service here): valid until shown; its
 * price is 0, as no bid floor is requested; bidding notices are logged.
 */
public class DspRewardVideoAd {
    public final DspRewardVideoAdRequest request;
    private final String requestId = UUID.randomUUID().toString();
    private boolean valid = true;
    private boolean volumeOn;
    private InteractionListener listener;

    public DspRewardVideoAd(DspRewardVideoAdRequest request) {
        this.request = request;
    }

    public interface InteractionListener {
        void onRewardVideoShow();

        void onRewardVideoClick();

        void onRewardVideoVerify();

        void onRewardVideoClose();

        void onRewardVideoError(int code, String reason);
    }

    public String getRequestId() {
        return requestId;
    }

    public int getEcpm() {
        return 0;
    }

    public boolean isValid() {
        return valid;
    }

    /**
     * Only logged here; the real ad reports the win to its server.
     */
    public void onBiddingSuccess(int winPrice, int settlePrice) {
        Log.i("Dsp", requestId + " won at " + winPrice + ", settled at " + settlePrice);
    }

    public void onBiddingFailed(BidFailedReason reason) {
        Log.i("Dsp", requestId + " lost: " + reason);
    }

    public void setVolumeOn(boolean volumeOn) {
        this.volumeOn = volumeOn;
    }

    public void setInteractionListener(InteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Plays nothing: volume is only logged, and show, verify, close fire at once.
     */
    public void showRewardVideo(Activity activity) {
        valid = false;
        Log.i("Dsp", requestId + " plays with volume " + (volumeOn ? "on" : "off"));
        listener.onRewardVideoShow();
        listener.onRewardVideoVerify();
        listener.onRewardVideoClose();
    }
}
