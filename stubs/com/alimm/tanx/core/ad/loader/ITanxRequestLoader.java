package com.alimm.tanx.core.ad.loader;

import java.util.List;

/** Part of the Tanx ad network stand-in: the answer to a bidding result. */
public interface ITanxRequestLoader {
    interface OnBiddingListener<T> {
        void onResult(List<T> ads);
    }
}
