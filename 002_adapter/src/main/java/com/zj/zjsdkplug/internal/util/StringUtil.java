/*
 * Tells whether text is non-null and has at least one character.
 */
package com.zj.zjsdkplug.internal.util;

public class StringUtil {
    public static boolean isNotEmpty(CharSequence text) {
        return text != null && text.length() > 0;
    }
}
