// Stand-in for Tingyun APM (com.networkbench, not served by any registry); APM is not rebuilt, so
// its hooks report nothing and the calls it wraps are made directly.
package com.networkbench.agent.impl.instrumentation;

import android.webkit.WebViewClient;

/** WebViewClient whose page events Tingyun would time. */
public class NBSWebViewClient extends WebViewClient {
}
