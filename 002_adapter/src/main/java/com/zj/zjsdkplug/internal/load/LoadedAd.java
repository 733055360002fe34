/*
 * Carries a loaded ad as either a wrapper or an item, with the other left null. Each constructor
 * connects the ad's events to the host's listener.
 */
package com.zj.zjsdkplug.internal.load;

import com.zj.zjsdkplug.internal.base.BaseAdLoader;
import com.zj.zjsdkplug.internal.base.BaseAdapter;

/** A loaded ad as it reaches the host: the wrapper (or item) that shows it. */
public class LoadedAd {
    public final BaseAdLoader.AdWrapper wrapper;
    public final BaseAdapter.BaseAdItem item;

    public LoadedAd(BaseAdLoader loader, BaseAdLoader.AdWrapper wrapper) {
        this.wrapper = wrapper;
        this.item = null;
        wrapper.getSession().slot = loader.slot;
        wrapper.getSession().userInfo = loader.userInfo;
        wrapper.getSession().listener = loader.slot.listener;
    }

    public LoadedAd(BaseAdapter adapter, BaseAdapter.BaseAdItem item) {
        this.wrapper = null;
        this.item = item;
        // This reads the adapter's listener, so the item must be built before notifyLoaded or
        // clearAd sets it to null; otherwise the item has no listener.
        item.adListener = adapter.loadListener;
    }
}
