package com.zj.zjsdkplug.internal.config;

/** The host's own settings of a slot, handed to base.BaseAdLoader; the adapters read none of them. */
public class SlotConfig {
}
