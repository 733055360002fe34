package com.zj.zjsdkplug.internal.error;

import com.zj.zjsdkplug.internal.loader.BaseAdLoader;

public class ErrorReporter {
    /** Passes a show exception to the listener as its show error: the code, and the prefix plus the exception's simple class name. */
    public static void report(Throwable e, String prefix, BaseAdLoader.InteractionListener listener, int code) {
        listener.onShowError(code, prefix + e.getClass().getSimpleName());
    }
}
