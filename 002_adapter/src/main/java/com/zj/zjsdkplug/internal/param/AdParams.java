package com.zj.zjsdkplug.internal.param;

/** The caller's user id and extra for a BaseAdapter; the extra is sent when flagged and typed above one. */
public class AdParams {
    public String userId;
    public boolean hasExtra;
    public int extraType;
    public String extra;
}
