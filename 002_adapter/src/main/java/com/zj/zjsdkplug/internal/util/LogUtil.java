/*
 * Passes tag and message straight to android.util.Log: log without a throwable goes to info level,
 * with one to warn level, and error to error level.
 */
package com.zj.zjsdkplug.internal.util;

import android.util.Log;

/** Logging of the loader.BaseAdLoader and BaseAdapter families. */
public class LogUtil {
    public static void log(String tag, String message) {
        Log.i(tag, message);
    }

    public static void log(String tag, String message, Throwable e) {
        Log.w(tag, message, e);
    }

    public static void error(String tag, String message, Throwable e) {
        Log.e(tag, message, e);
    }
}
