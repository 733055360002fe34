package com.alimm.tanx.core.ad.view;

/** Part of the Tanx ad network stand-in: the view a click comes from (its viewer is not rebuilt). */
public class TanxAdView {
}
