package com.zj.zjsdkplug.internal.error;

import com.zj.zjsdkplug.internal.util.LogUtil;

public class ErrorMessages {
    /** Logs the exception and returns the prefix plus its simple class name, e.g. "-2060_NullPointerException". */
    public static String build(String tag, String message, Throwable e, String prefix) {
        LogUtil.log(tag, message, e);
        return prefix + e.getClass().getSimpleName();
    }
}
