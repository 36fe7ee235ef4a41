package cn.obbenix.app.webview

import android.os.Bundle
import android.widget.FrameLayout
import androidx.activity.addCallback
import app.webview.AppWebViewConfigurator
import cn.obbenix.app.webview.R
import cn.obbenix.app.webview.databinding.WebviewActivityWebviewBinding
import cn.obbenix.base.BaseDbActivity
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.zenletor.core.ext.setVisibleOrGone
import webpage.CurrentUrlProvider

/**
 * The app's web page (/webview/web): X5's WebView loads the "url" extra, under a title bar (left
 * out when "needTitleBar" is false) that shows the page's title and a bar that shows its progress.
 * "clearCache" empties the WebView's cache first. Back walks the page history, then closes.
 */
open class WebViewActivity : BaseDbActivity<WebviewActivityWebviewBinding>(), CurrentUrlProvider {

    protected var webView: WebView? = null

    override fun getLayout(): Int = R.layout.webview_activity_webview

    override fun initView(savedInstanceState: Bundle?) {
        val binding = getBinding() ?: return
        val web = WebView(this).also { webView = it }
        binding.webviewContainer.addView(web, FrameLayout.LayoutParams(-1, -1))
        binding.titleBar.setVisibleOrGone(intent.getBooleanExtra("needTitleBar", true))
        binding.titleBar.leftView.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        onBackPressedDispatcher.addCallback(this) { if (web.canGoBack()) web.goBack() else finish() }
        AppWebViewConfigurator.createConfigurator().applySettings(web)
        if (intent.getBooleanExtra("clearCache", false)) web.clearCache(true)
        web.setWebChromeClient(object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) = binding.titleBar.setTitle(title)

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                binding.progressBar.progress = newProgress / 100f
                binding.progressBar.setVisibleOrGone(newProgress < 100)
            }
        })
        web.setWebViewClient(WebViewClient())
        web.loadUrl(intent.getStringExtra("url").orEmpty())
    }

    override fun getCurrentUrl(): String? = webView?.url ?: intent.getStringExtra("url")

    override fun onDestroy() {
        webView?.destroy()
        super.onDestroy()
    }
}
