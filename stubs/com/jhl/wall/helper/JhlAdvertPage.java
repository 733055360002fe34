package com.jhl.wall.helper;

import android.content.Intent;
import android.util.Log;

/** Part of the ad wall stand-in: opens the wall's own screen once the SDK is initialised. */
public class JhlAdvertPage {
    public static final String ACTION = "com.jhl.wall.action.AD_PAGE";

    public static void jumpToAD(JhlPageConfig config) {
        if (JhlAdSdk.application == null) {
            Log.e("JhlAdSdk", "jumpToAD before init");
            return;
        }
        Intent intent = new Intent(ACTION)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("app_id", JhlAdSdk.appId)
                .putExtra("user_id", config.userId)
                .putExtra("page_type", config.pageType)
                .putExtra("oaid", config.oaid);
        JhlAdSdk.application.startActivity(intent);
    }
}
