/*
 * Holds a slot's id and timeout, both fixed at construction, plus optional bidding settings whose
 * only value is an integer bid floor.
 */
package com.zj.zjsdkplug.internal.slot;

/** A slot as BaseAdapter gets it: its id, timeout and bidding settings. */
public class AdSlotConfig {
    public final String slotId;
    public final long timeout;
    /**
     * Not set by the constructor, so it stays null until a caller assigns a BidConfig.
     */
    public BidConfig bidConfig;

    public AdSlotConfig(String slotId, long timeout) {
        this.slotId = slotId;
        this.timeout = timeout;
    }

    public long getTimeout() {
        return timeout;
    }

    public static class BidConfig {
        private final int bidFloor;

        public BidConfig(int bidFloor) {
            this.bidFloor = bidFloor;
        }

        public int getBidFloor() {
            return bidFloor;
        }
    }
}
