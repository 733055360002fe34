/*
 * Builds notice maps from the host's bid result. The win map holds only the price, and the loss
 * map is a new win map with the loss reason added.
 */
package com.zj.zjsdkplug.internal.bidding;

import com.zj.zjsdkplug.internal.bid.BidResult;

import java.util.HashMap;
import java.util.Map;

/** Sigmob's win and loss notices, built from the host's bid result. */
public class BiddingHelper {
    public static Map<String, Object> winInfo(BidResult result) {
        Map<String, Object> info = new HashMap<>();
        info.put("price", result.price);
        return info;
    }

    public static Map<String, Object> lossInfo(BidResult result) {
        Map<String, Object> info = winInfo(result);
        info.put("lossReason", result.lossReason);
        return info;
    }
}
