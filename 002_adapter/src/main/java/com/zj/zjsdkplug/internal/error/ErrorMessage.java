package com.zj.zjsdkplug.internal.error;

import com.zj.zjsdkplug.internal.util.Logger;

public class ErrorMessage {
    /** Logs the exception and returns the prefix plus its simple class name, e.g. "-2100_NullPointerException". */
    public static String build(String tag, String message, Throwable e, String prefix) {
        Logger.error(tag, message, e);
        return prefix + e.getClass().getSimpleName();
    }
}
