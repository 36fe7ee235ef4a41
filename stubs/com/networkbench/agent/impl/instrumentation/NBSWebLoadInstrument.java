// Stand-in for Tingyun APM (com.networkbench, not served by any registry); APM is not rebuilt, so
// its hooks report nothing and the calls it wraps are made directly.
package com.networkbench.agent.impl.instrumentation;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Timed WebView calls, each passed on to the WebView. */
public class NBSWebLoadInstrument {
    /** Takes the system WebView or X5's (com.tencent.smtt.sdk.WebView), so calls loadUrl by name. */
    public static void loadUrl(Object webView, String url) {
        try {
            webView.getClass().getMethod("loadUrl", String.class).invoke(webView, url);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static void setWebViewClient(WebView webView, WebViewClient client) {
        webView.setWebViewClient(client);
    }
}
