package com.alimm.tanx.core.ad.ad.reward;

/** Part of the Tanx ad network stand-in: a reward video ad, as its events name it. */
public interface ITanxRewardVideoAd {
}
