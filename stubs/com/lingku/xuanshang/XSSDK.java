package com.lingku.xuanshang;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

/**
 * Stand-in for the task wall SDK (not served here): it keeps its keys and opens the wall's own
 * screen once initialised.
 */
public class XSSDK {
    public static final String ACTION = "com.lingku.xuanshang.action.TASK_WALL";
    static String appKey;
    static String publicKey;
    static String channelKey;

    public static void init(String appKey, String publicKey, String channelKey) {
        XSSDK.appKey = appKey;
        XSSDK.publicKey = publicKey;
        XSSDK.channelKey = channelKey;
    }

    public static void show(Activity activity, String oaid) {
        if (appKey == null) {
            Log.e("XSSDK", "show before init");
            return;
        }
        activity.startActivity(new Intent(ACTION)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("app_key", appKey)
                .putExtra("channel_key", channelKey)
                .putExtra("oaid", oaid));
    }
}
