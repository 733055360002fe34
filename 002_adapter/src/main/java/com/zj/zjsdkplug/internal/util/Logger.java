/*
 * Passes tag, message and any throwable straight to android.util.Log at info, warn or error level,
 * one method per level.
 */
package com.zj.zjsdkplug.internal.util;

import android.util.Log;

/** Logging of base.BaseAdLoader's family. */
public class Logger {
    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void warn(String tag, String message, Throwable e) {
        Log.w(tag, message, e);
    }

    public static void error(String tag, String message, Throwable e) {
        Log.e(tag, message, e);
    }
}
