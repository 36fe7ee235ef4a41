/*
 * Test screen that loads a URL from the intent into an X5 WebView after wiping stored web data,
 * history and cache, and then applies the app's WebView settings. getCurrentUrl reports the page's
 * URL and falls back to the intent URL.
 */
package cn.obbenix.app.webview

import android.os.Bundle
import android.webkit.JavascriptInterface
import cn.obbenix.app.webview.databinding.TestWebBinding
import cn.obbenix.base.BaseDbActivity
import com.growingio.android.sdk.autotrack.inject.WebChromeClientInjector
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebStorage
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import app.webview.AppWebViewConfigurator
import webpage.CurrentUrlProvider
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

@NBSInstrumented
class TestWebViewActivity : BaseDbActivity<TestWebBinding>(), CurrentUrlProvider {
    private val initialUrl: String by lazy { resolveUrl(this) }

    companion object {
        @JvmStatic
        fun resolveUrl(activity: TestWebViewActivity): String {
            val encoded = activity.intent.getStringExtra("url")
            if (encoded.isNullOrEmpty()) {
                return "about:blank"
            }
            // A value that cannot be decoded is used as it is.
            return try {
                URLDecoder.decode(encoded, "utf-8")
            } catch (e: UnsupportedEncodingException) {
                encoded
            } catch (e: IllegalArgumentException) {
                encoded
            }
        }
    }

    override fun getLayout(): Int {
        return R.layout.test_web
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Clears JavaScript storage for all origins, not only for the page about to load.
        WebStorage.getInstance().deleteAllData()

        getBinding()?.webView?.apply {
            clearHistory()
            clearCache(true)
        }

        getBinding()?.webView?.apply {
            val chromeClient = WebChromeClient()
            // The injector gets the same client instance that is then set on the view.
            WebChromeClientInjector.setX5WebChromeClient(this, chromeClient)
            setWebChromeClient(chromeClient)
        }
        getBinding()?.webView?.apply {
            setWebViewClient(WebViewClient())
        }

        getBinding()?.webView?.apply {
            // Settings are applied before loadUrl so the first load already uses them.
            AppWebViewConfigurator.createConfigurator().applySettings(this)
        }

        getBinding()?.webView?.apply {
            // Reading initialUrl here runs resolveUrl on first access.
            NBSWebLoadInstrument.loadUrl(this, initialUrl)
        }
        
        getBinding()?.webView?.apply {
            addJavascriptInterface(JsBridge(), "Android")
        }
    }

    override fun getCurrentUrl(): String? {
        val current = getBinding()?.webView?.url
        // Falls back to the intent URL while the binding is missing or the page has no URL yet.
        return current ?: initialUrl
    }

    class JsBridge {
        @JavascriptInterface
        fun IGC_JS2Native(jsParam: String) {
            val length = jsParam.length
        }
    }
}
