/*
 * Applies a fixed profile to a framework android.webkit WebView. JavaScript and DOM storage are
 * on, zoom follows one flag, and the cache mode depends on connectivity. Pop-ups, file-URL
 * universal access, and password and form saving are off. Unlike the Tencent variant, it leaves
 * the user agent unchanged and enables remote content debugging only in debuggable builds. The
 * last settings object is kept in a field and replaced on each call.
 */
package app.webview

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ApplicationInfo
import android.net.ConnectivityManager
import android.webkit.WebSettings
import android.webkit.WebView
import cn.obbenix.app_services.services.AppRepositoryService
import cn.obbenix.services.ServiceLocator

/**
 * WebView 的配置
 */
class WebViewConfigurator {

    private var webSettings: WebSettings? = null

    /**
     * Looked up from the ServiceLocator only on first read, then cached by the lazy delegate. Its
     * type allows null.
     */
    private val appRepositoryService: AppRepositoryService? by lazy {
        ServiceLocator.getInstance().getService(AppRepositoryService::class.java)
    }

    /**
     * WebView 设置
     *
     * @param webView WebView 对象
     * @param enableZoom 是否支持缩放
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun applySettings(webView: WebView, enableZoom: Boolean = false) {
        // All later settings use null-checked calls on this field, so a null settings object makes
        // every step a no-op.
        webSettings = webView.settings
        // 启用js
        webSettings?.javaScriptEnabled = true

        // 设置是否支持缩放
        webSettings?.setSupportZoom(enableZoom)
        webSettings?.builtInZoomControls = enableZoom
        webSettings?.displayZoomControls = enableZoom

        //缓存模式
        val context = webView.context
        // When connected, normal HTTP caching applies. When offline, cached pages are served even
        // if expired, and the network is used only when nothing is cached.
        if (hasActiveConnection(context)) {
            webSettings?.cacheMode = WebSettings.LOAD_DEFAULT
        } else {
            webSettings?.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        }

        //支持混合模式
        webSettings?.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

        webSettings?.setSupportMultipleWindows(false) // 是否支持多窗口

        webSettings?.allowUniversalAccessFromFileURLs = false // 是否允许从文件访问url
        webSettings?.javaScriptCanOpenWindowsAutomatically = false // 是否允许js打开新窗口
        webSettings?.savePassword = false // 是否保存密码
        webSettings?.saveFormData = false // 是否保存表单数据
        webSettings?.domStorageEnabled = true // 是否启用 DOM 存储

        webSettings?.defaultTextEncodingName = "utf-8" //设置默认编码为utf-8

        // 设置可以播放视频
        webSettings?.mediaPlaybackRequiresUserGesture = false // 媒体播放需要用户手势
        // 获取地理位置
        webSettings?.setGeolocationEnabled(true) // 启用地理位置

        // The mask isolates FLAG_DEBUGGABLE, so only debuggable builds give true. The setting is
        // static and covers every WebView in the process.
        WebView.setWebContentsDebuggingEnabled((context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) // 仅在可调试构建中启用WebView调试
    }

    companion object {

        /**
         * 创建配置实例
         * 
         * @return WebViewConfigurator 实例
         */
        fun createConfigurator(): WebViewConfigurator {
            return WebViewConfigurator()
        }


        /**
         * 检查是否有可用的网络连接
         * 
         * @param context 上下文
         * @return 是否有网络连接
         */
        private fun hasActiveConnection(context: Context): Boolean {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = cm.activeNetworkInfo
            // A missing active network counts as disconnected and returns false.
            return networkInfo?.isConnected ?: false
        }
    }
}
