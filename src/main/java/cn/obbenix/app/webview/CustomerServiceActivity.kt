/*
 * Shows a customer service web page, named by the "url" extra, in a WebView built at runtime
 * inside the layout's container, and closes at once if that extra is blank. Before loading, it
 * enables JavaScript, DOM storage and cookies, and registers a document-start script through
 * QiyuScriptInjector with the "pendingQuestion" extra. PageClient and ChromeClient drive the
 * progress bar, log main-frame failures, send non-web links to the app router and run file uploads
 * through an activity-result launcher. The pending upload callback, the script handler and the
 * WebView are shared state that onDestroy releases.
 */
package cn.obbenix.app.webview

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.webkit.ScriptHandler
import cn.obbenix.app.webview.databinding.WebviewActivityWebviewBinding
import cn.obbenix.app_services.services.utils.RouteDispatcher
import cn.obbenix.base.BaseDbActivity
import com.zenletor.core.utils.JLog
import webpage.CurrentUrlProvider
import com.zenletor.core.ext.gone
import com.zenletor.core.ext.visible

class CustomerServiceActivity : BaseDbActivity<WebviewActivityWebviewBinding>(), CurrentUrlProvider {

    companion object

    private var webView: WebView? = null
    /**
     * Holds at most one pending upload callback. Each path that drops it first answers it, with
     * null when nothing was chosen, so the page's chooser is never left waiting.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    private var scriptHandler: ScriptHandler? = null

    /**
     * Registered as a field initializer, so registration happens before the activity starts, which
     * the result API requires.
     */
    private val fileChooserLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
            ::onFileChooserResult)

    override fun getLayout(): Int = R.layout.webview_activity_webview

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView(savedInstanceState: Bundle?) {
        // The system back press and the title bar's left button both go through goBackOrFinish, so
        // page history is walked before the screen closes.
        onBackPressedDispatcher.addCallback(this) {
            handleBackPress()
        }
        getBinding()?.titleBar?.apply {
            visible()
            setTitle(getString(R.string.webview_customer_service_title))
            leftView.setOnClickListener { onBackClick(it) }
        }

        val targetUrl = intent.getStringExtra("url").orEmpty()
        // The check runs before any WebView exists, so on this early finish webView stays null and
        // onDestroy's null-safe cleanup does nothing.
        if (targetUrl.isBlank()) {
            finish()
            return
        }

        val customerServiceWebView = WebView(this).also { webView = it }
        getBinding()?.webviewContainer?.addView(
            customerServiceWebView,
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
        )

        customerServiceWebView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            databaseEnabled = true
            loadsImagesAutomatically = true
            mediaPlaybackRequiresUserGesture = false
        }
        CookieManager.getInstance().apply {
            setAcceptCookie(true)
            setAcceptThirdPartyCookies(customerServiceWebView, true)
        }
        // Registered before loadUrl so the script also covers the first page. The handler is kept
        // so onDestroy can remove it.
        scriptHandler = QiyuScriptInjector.injectDocumentStartScript(
            this,
            customerServiceWebView,
            intent.getStringExtra("pendingQuestion")
        )
        customerServiceWebView.webViewClient = PageClient()
        customerServiceWebView.webChromeClient = ChromeClient()
        customerServiceWebView.loadUrl(targetUrl)
    }

    /**
     * Before the first load, or after onDestroy clears webView, this falls back to the launch
     * extra.
     */
    override fun getCurrentUrl(): String? = webView?.url ?: intent.getStringExtra("url")

    override fun onResume() {
        super.onResume()
        webView?.onResume()
    }

    override fun onPause() {
        // The WebView is paused before super.onPause and resumed after super.onResume, mirroring
        // the lifecycle order.
        webView?.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        // Answers any upload still open with null before the WebView goes away.
        filePathCallback?.onReceiveValue(null)
        filePathCallback = null
        scriptHandler?.remove()
        scriptHandler = null
        // Detached from the container, stopped, and given a plain WebViewClient with no Chrome
        // client, so no callback reaches this activity before destroy.
        webView?.let {
            getBinding()?.webviewContainer?.removeView(it)
            it.stopLoading()
            it.webChromeClient = null
            it.webViewClient = WebViewClient()
            it.destroy()
        }
        webView = null
        super.onDestroy()
    }

    private fun handleBackPress() {
        goBackOrFinish()
    }

    private fun onBackClick(view: View) {
        goBackOrFinish()
    }

    private fun goBackOrFinish() {
        val current = webView
        if (current?.canGoBack() == true) {
            current.goBack()
        } else {
            finish()
        }
    }

    private fun onFileChooserResult(result: ActivityResult) {
        // A result with no pending callback, for example one already cancelled, is ignored. The
        // field is cleared before delivery so the callback cannot be answered twice.
        val callback = filePathCallback ?: return
        filePathCallback = null
        callback.onReceiveValue(
            WebChromeClient.FileChooserParams.parseResult(result.resultCode, result.data)
        )
    }

    private inner class ChromeClient : WebChromeClient() {
        override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
            val message = consoleMessage?.message().orEmpty()
            // Only messages with this prefix are logged. Every message still goes on to super.
            if (message.startsWith("[QiyuInjection]")) {
                JLog.d(message)
            }
            return super.onConsoleMessage(consoleMessage)
        }

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            // WebView reports progress from 0 to 100, and the bar takes a fraction, so 45 becomes
            // 0.45. At 100 the bar is hidden even before onPageFinished runs.
            getBinding()?.progressBar?.progress = newProgress.toFloat() / 100
            if (newProgress >= 100) {
                getBinding()?.progressBar?.gone()
            }
            super.onProgressChanged(view, newProgress)
        }

        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?,
        ): Boolean {
            // A new request cancels any earlier chooser still pending by answering it with null.
            this@CustomerServiceActivity.filePathCallback?.onReceiveValue(null)
            this@CustomerServiceActivity.filePathCallback = filePathCallback
            // An exception from createIntent is treated the same as no intent at all.
            val intent = runCatching { fileChooserParams?.createIntent() }.getOrNull()
            if (intent == null) {
                this@CustomerServiceActivity.filePathCallback = null
                filePathCallback?.onReceiveValue(null)
                return false
            }
            // If launch throws, the callback is cleared and answered with null, and false is
            // returned.
            return runCatching {
                fileChooserLauncher.launch(intent)
                true
            }.getOrElse { error ->
                JLog.e("客服中心文件选择器启动失败: $error")
                this@CustomerServiceActivity.filePathCallback = null
                filePathCallback?.onReceiveValue(null)
                false
            }
        }
    }

    private inner class PageClient : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            getBinding()?.progressBar?.visible()
            super.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            getBinding()?.progressBar?.gone()
            super.onPageFinished(view, url)
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?,
        ) {
            // Only main-frame failures are logged. Failed subresources such as images pass
            // silently.
            if (request?.isForMainFrame == true) {
                JLog.e("客服中心页面加载失败，host=${request.url.host}, errorCode=${error?.errorCode}")
            }
            super.onReceivedError(view, request, error)
        }

        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?,
        ) {
            if (request?.isForMainFrame == true) {
                JLog.e("客服中心页面响应异常，host=${request.url.host}, status=${errorResponse?.statusCode}")
            }
            super.onReceivedHttpError(view, request, errorResponse)
        }

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?,
        ): Boolean {
            val url = request?.url?.toString().orEmpty()
            // Returning false lets the WebView load http and https itself.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                return false
            }
            // Non-web schemes are handed to the app router instead of the WebView
            if (url.isNotBlank()) {
                RouteDispatcher.getInstance().route(this@CustomerServiceActivity, url)
            }
            // Returns true for every other URL, even a blank one, so the WebView never tries to
            // load a non-web scheme.
            return true
        }
    }
}
