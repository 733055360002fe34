package com.zj.zjsdkplug.internal.bid;

/** The host's auction outcome for a BaseAdItem: the price, and why it lost. */
public class BidResult {
    public int price;
    public int lossReason;
}
