// Stand-in for GrowingIO's autotracker hooks (com.growingio.android.sdk.autotrack.inject, which no
// registry serves): analytics is not rebuilt, so its hooks record nothing; the caller sets the
// client on the WebView itself.
package com.growingio.android.sdk.autotrack.inject;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class WebChromeClientInjector {
    private WebChromeClientInjector() {
    }

    /** Where GrowingIO would start tracking the pages that an X5 WebView's client reports. */
    public static void setX5WebChromeClient(WebView webView, WebChromeClient webChromeClient) {
    }
}
