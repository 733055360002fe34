package com.jhl.wall.helper;

import android.app.Application;

/** Stand-in for the ad wall SDK (not served here): it keeps the context and keys init gives. */
public class JhlAdSdk {
    static Application application;
    static String appId;
    static String appKey;

    public static void init(Application application, String appId, String appKey) {
        JhlAdSdk.application = application;
        JhlAdSdk.appId = appId;
        JhlAdSdk.appKey = appKey;
    }
}
