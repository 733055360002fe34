package com.zj.zjsdkplug.internal.report;

import com.zj.zjsdkplug.internal.base.BaseAdLoader;

public class ShowErrorReporter {
    /** Passes a show exception to the session as its show error: the code, and the prefix plus the exception's simple class name. */
    public static void report(Throwable e, String prefix, BaseAdLoader.Session session, int code) {
        session.onError(code, prefix + e.getClass().getSimpleName());
    }
}
