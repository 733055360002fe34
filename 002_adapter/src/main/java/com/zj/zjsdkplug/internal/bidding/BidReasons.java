package com.zj.zjsdkplug.internal.bidding;

import com.ipd.dsp.api.BidFailedReason;
import com.zj.zjsdkplug.internal.auction.BidResult;

public class BidReasons {
    /** The DSP's reason for a lost bid: the winning price, and 2 for a loss on price (102), else 3. */
    public static BidFailedReason toDspFailedReason(BidResult result) {
        BidFailedReason reason = new BidFailedReason();
        reason.winPrice = result.winPrice;
        reason.lossReason = result.lossReason == 102 ? 2 : 3;
        return reason;
    }
}
