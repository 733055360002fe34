package com.alimm.tanx.core.ad.bean;

/** Part of the Tanx ad network stand-in: an ad's bid price and the host's bidding result. */
public class TanxBiddingInfo {
    private final long bidPrice;
    private long winPrice;
    private boolean bidResult;

    public TanxBiddingInfo(long bidPrice) {
        this.bidPrice = bidPrice;
    }

    public long getBidPrice() {
        return bidPrice;
    }

    public void setWinPrice(long winPrice) {
        this.winPrice = winPrice;
    }

    public void setBidResult(boolean bidResult) {
        this.bidResult = bidResult;
    }

    @Override
    public String toString() {
        return "win price " + winPrice + ", won " + bidResult;
    }
}
