package com.zj.zjsdkplug.internal.base;

import com.zj.zjsdkplug.internal.auction.BidResult;

/** A wrapper whose channel takes part in the host's auction. */
public interface Biddable {
    int getPrice();

    void onBidResult(boolean win, BidResult result) throws Throwable;

    /** Resends a lost bid's reason once the winner was clicked. */
    void reportBidFailed();

    /** Resends a lost bid's reason once the winner was exposed. */
    void reportExposure();
}
