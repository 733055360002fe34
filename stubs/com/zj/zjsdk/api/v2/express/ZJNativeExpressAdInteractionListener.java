package com.zj.zjsdk.api.v2.express;

import android.view.View;

/** Part of the ad SDK stand-in: the events of a native express ad. */
public interface ZJNativeExpressAdInteractionListener {
    void onNativeExpressAdRenderSuccess(View adView);

    void onNativeExpressAdShow();

    void onNativeExpressAdClick();

    void onNativeExpressAdClose();

    void onNativeExpressAdShowError(int code, String msg);
}
