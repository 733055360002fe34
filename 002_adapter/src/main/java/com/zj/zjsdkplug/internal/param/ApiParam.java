package com.zj.zjsdkplug.internal.param;

/** The caller's extra for a loader.BaseAdLoader, sent when flagged and counted above one. */
public class ApiParam {
    public boolean hasExtra;
    public int extraCount;
    public String extra;
}
