package cn.obbenix.app.webview

import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.activity.addCallback
import app.webview.WebViewConfigurator
import cn.obbenix.app.webview.databinding.WebviewActivityWebviewBinding
import cn.obbenix.base.BaseDbActivity
import com.zenletor.core.ext.setVisibleOrGone
import webpage.CurrentUrlProvider

/**
 * The "url" extra in Android's own WebView (/webview/NativeWebViewActivity), beside X5's
 * [WebViewActivity]: same title bar ("needTitleBar"), progress bar and back handling.
 */
class NativeWebViewActivity : BaseDbActivity<WebviewActivityWebviewBinding>(), CurrentUrlProvider {

    private var webView: WebView? = null

    override fun getLayout(): Int = R.layout.webview_activity_webview

    override fun initView(savedInstanceState: Bundle?) {
        val binding = getBinding() ?: return
        val web = WebView(this).also { webView = it }
        binding.webviewContainer.addView(web, FrameLayout.LayoutParams(-1, -1))
        binding.titleBar.setVisibleOrGone(intent.getBooleanExtra("needTitleBar", true))
        binding.titleBar.leftView.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        onBackPressedDispatcher.addCallback(this) { if (web.canGoBack()) web.goBack() else finish() }
        WebViewConfigurator.createConfigurator().applySettings(web)
        web.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) = binding.titleBar.setTitle(title)

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                binding.progressBar.progress = newProgress / 100f
                binding.progressBar.setVisibleOrGone(newProgress < 100)
            }
        }
        web.webViewClient = WebViewClient()
        web.loadUrl(intent.getStringExtra("url").orEmpty())
    }

    override fun getCurrentUrl(): String? = webView?.url ?: intent.getStringExtra("url")

    override fun onDestroy() {
        webView?.destroy()
        super.onDestroy()
    }
}
