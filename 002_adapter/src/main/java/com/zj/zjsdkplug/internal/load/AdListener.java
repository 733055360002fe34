package com.zj.zjsdkplug.internal.load;

/**
 * The events of a shown ad, as the plug-in's host receives them. The host hands it in with its
 * load listener (AdLoadListener, LoadTask's listener or AdCall), and each loaded ad passes its
 * events on to it.
 */
public interface AdListener {
    void onShow();

    void onClick();

    void onClose();

    void onReward();

    void onVideoComplete();

    void onSkip();

    /** The channel's own error, as the channel gave it. */
    void onChannelError(int code, String message);

    void onShowError(int code, String message);

    boolean isSoundEnabled();
}
