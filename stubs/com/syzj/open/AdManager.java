package com.syzj.open;

/** Part of the Jj ad network stand-in: the outcome of an incentive ad load. */
public interface AdManager {
    interface IncentiveAdListener {
        void onError(int code, String message);

        void onLoaded(IncentiveAd ad);
    }
}
