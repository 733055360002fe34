package com.ipd.dsp.request;

/** Part of the DSP ad network stand-in: what a reward video is requested with. */
public class DspRewardVideoAdRequest {
    public final String posId;
    public String userId;
    public String rewardExtra;
    public String appId;
    public boolean shakeable;
    public int shakeRequireForce;
    public boolean disableFallingView;
    public boolean enableSlideView;
    public boolean downloadConfirm;
    public int fallingRate;
    public boolean oneClickShutdown;

    public DspRewardVideoAdRequest(String posId) {
        this.posId = posId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setRewardExtra(String rewardExtra) {
        this.rewardExtra = rewardExtra;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void isShakeable(boolean shakeable) {
        this.shakeable = shakeable;
    }

    public void setShakeRequireForce(int force) {
        this.shakeRequireForce = force;
    }

    public void isDisableFallingView(boolean disable) {
        this.disableFallingView = disable;
    }

    public void isEnableSlideView(boolean enable) {
        this.enableSlideView = enable;
    }

    public void isDownloadConfirm(boolean confirm) {
        this.downloadConfirm = confirm;
    }

    public void setFallingRate(int rate) {
        this.fallingRate = rate;
    }

    public void isOneClickShutdown(boolean enable) {
        this.oneClickShutdown = enable;
    }
}
