package com.ipd.dsp.api;

/** Part of the DSP ad network stand-in: why a bid was lost, and what the winner did since. */
public class BidFailedReason {
    public int winPrice;
    public int lossReason;
    public int clickStatus;
    public int exposureStatus;

    @Override
    public String toString() {
        return "win price " + winPrice + ", reason " + lossReason + ", click " + clickStatus + ", exposure " + exposureStatus;
    }
}
