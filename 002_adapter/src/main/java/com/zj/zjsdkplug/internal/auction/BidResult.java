package com.zj.zjsdkplug.internal.auction;

/** The host's auction outcome for a Biddable: the winning and settled prices, and why it lost. */
public class BidResult {
    public int winPrice;
    public int settlePrice;
    /** 102: lost on price; any other code: lost for another reason. */
    public int lossReason;
}
