package com.zj.zjsdk;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.webkit.WebView;

/**
 * Stand-in for the ad SDK's entry point (the real SDK is not served here): it keeps its context and
 * config, starts once configured with an app id, and gives a WebView a bridge object of its own.
 */
public class ZjSdk {
    public static final String JS_BRIDGE_NAME = "ZJSDKBridge";

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(int code, String msg);
    }

    private static Context context;
    private static ZJConfig config;
    private static boolean started;

    public static void initWithoutStart(Context context, ZJConfig config) {
        ZjSdk.context = context.getApplicationContext();
        ZjSdk.config = config;
        started = false;
    }

    public static void start(OnStartListener listener) {
        String process = Application.getProcessName();
        if (context != null && process != null && !process.equals(context.getPackageName())) {
            listener.onStartFailed(999001, "ignore init on process " + process);
        } else if (config == null || config.appId == null || config.appId.isEmpty()) {
            listener.onStartFailed(999002, "app id is empty");
        } else {
            started = true;
            listener.onStartSuccess();
        }
    }

    public static boolean isStarted() {
        return started;
    }

    @SuppressLint("JavascriptInterface")
    public static void registerJSBridge(Context context, WebView webView) {
        webView.addJavascriptInterface(new Bridge(), JS_BRIDGE_NAME);
    }

    public static void unregisterJSBridge(WebView webView) {
        webView.removeJavascriptInterface(JS_BRIDGE_NAME);
    }

    /** The SDK's own object on the page, attached under JS_BRIDGE_NAME. */
    public static class Bridge {
    }
}
