/*
 * A Robolectric WebView shadow that appends each evaluateJavascript script to a list before the
 * stock shadow handles it, so tests can check every script sent, not just the last one.
 */
package com.bridalor.donchuang.wbyy;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

/** Keeps every script that the app sends to its page, in order. */
@Implements(WebView.class)
public class PageLog extends ShadowWebView {
    /**
     * Static and shared by all WebViews, so tests must clear it themselves.
     */
    public static final List<String> scripts = new ArrayList<>();

    @Implementation
    @Override
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        scripts.add(script);
        super.evaluateJavascript(script, callback);
    }
}
