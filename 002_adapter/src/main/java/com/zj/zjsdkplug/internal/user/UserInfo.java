package com.zj.zjsdkplug.internal.user;

/** The user a base.BaseAdLoader loads for, and the reward extra sent when enabled and counted. */
public class UserInfo {
    public String userId;
    public boolean enabled;
    public int rewardCount;
    public String rewardExtra;
}
