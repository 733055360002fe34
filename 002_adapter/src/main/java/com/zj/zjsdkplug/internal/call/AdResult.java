package com.zj.zjsdkplug.internal.call;

import com.zj.zjsdkplug.internal.loader.BaseAdLoader;

/** A loaded ad of a loader.BaseAdLoader as it reaches the host; its events go to the loader's AdCall. */
public class AdResult {
    public final BaseAdLoader.AdWrapper wrapper;

    public AdResult(BaseAdLoader loader, BaseAdLoader.AdWrapper wrapper) {
        this.wrapper = wrapper;
        wrapper.getInteractionListener().listener = loader.adCall;
    }
}
