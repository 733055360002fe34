package com.zj.zjsdkplug.internal.show;

import com.zj.zjsdkplug.internal.load.AdListener;

public class ShowErrorHandler {
    /** Passes a show exception to the listener as its show error: the code, and the prefix plus the exception's simple class name. */
    public static void handle(Throwable e, String prefix, AdListener listener, int code) {
        listener.onShowError(code, prefix + e.getClass().getSimpleName());
    }
}
