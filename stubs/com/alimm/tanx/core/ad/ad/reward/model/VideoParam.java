package com.alimm.tanx.core.ad.ad.reward.model;

/** Part of the Tanx ad network stand-in: how a video is played. */
public class VideoParam {
    public boolean mute;
}
