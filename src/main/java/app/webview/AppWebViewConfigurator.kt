/*
 * Applies a fixed profile to a Tencent SDK WebView. JavaScript and DOM storage are on, zoom
 * follows one flag, and the cache mode depends on current connectivity. Pop-ups, file-URL
 * universal access, and password and form saving are off, and a marker is appended to the user
 * agent. The settings object is kept in a field, which each call overwrites with the given view's
 * settings. Instances come from createConfigurator.
 */
package app.webview

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView

class AppWebViewConfigurator {

    private var webSettings: WebSettings? = null

    /**
     * WebView 设置
     *
     * @param webView WebView 对象
     * @param enableZoom 是否支持缩放
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun applySettings(webView: com.tencent.smtt.sdk.WebView, enableZoom: Boolean = false) {
        // Every setting below goes through this nullable field with null-checked calls, so a null
        // settings object turns the whole method into a no-op.
        webSettings = webView.settings
        // 启用js
        webSettings?.javaScriptEnabled = true

        // 设置是否支持缩放
        webSettings?.setSupportZoom(enableZoom)
        webSettings?.builtInZoomControls = enableZoom
        webSettings?.displayZoomControls = enableZoom

        //缓存模式
        val context = webView.context
        // When connected, normal HTTP caching applies. When offline, cached copies are used even
        // if expired, and the network is tried only when no cached copy exists.
        if (hasActiveConnection(context)) {
            webSettings?.cacheMode = com.tencent.smtt.sdk.WebSettings.LOAD_DEFAULT
        } else {
            webSettings?.cacheMode = com.tencent.smtt.sdk.WebSettings.LOAD_CACHE_ELSE_NETWORK
        }

        //支持混合模式
        webSettings?.mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

        webSettings?.setSupportMultipleWindows(false) // 是否支持多窗口

        webSettings?.setAllowUniversalAccessFromFileURLs(false) // 是否允许从文件访问url
        webSettings?.javaScriptCanOpenWindowsAutomatically = false // 是否允许js打开新窗口
        webSettings?.savePassword = false // 是否保存密码
        webSettings?.saveFormData = false // 是否保存表单数据
        webSettings?.domStorageEnabled = true // 是否启用 DOM 存储

        webSettings?.defaultTextEncodingName = "utf-8" //设置默认编码为utf-8

        // 设置UA后面增加自定义UA
        val userAgent = webSettings?.userAgentString ?: ""
        // The contains check keeps repeated calls on the same view from appending the marker a
        // second time.
        if(!userAgent.contains("JuvenileGet_AXZO")){
            webSettings?.userAgentString = "$userAgent JuvenileGet_AXZO android mobile" // 强制移动模式
        }

        // 设置可以播放视频
        webSettings?.mediaPlaybackRequiresUserGesture = false // 媒体播放需要用户手势
        // 获取地理位置
        webSettings?.setGeolocationEnabled(true) // 启用地理位置

        // This is a static call on the framework WebView, so it switches off content debugging for
        // every framework WebView in the process, whatever the build type.
        android.webkit.WebView.setWebContentsDebuggingEnabled(false) // 关闭WebView调试
    }

    companion object {

        /**
         * 创建配置实例
         *
         * @return AppWebViewConfigurator 实例
         */
        fun createConfigurator(): AppWebViewConfigurator {
            return AppWebViewConfigurator()
        }


        /**
         * 检查是否有可用的网络连接
         *
         * @param context 上下文
         * @return 是否有网络连接
         */
        private fun hasActiveConnection(context: Context): Boolean {
            // When there is no active network, the result is false, which selects the cache-first
            // mode above.
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = cm.activeNetworkInfo
            return networkInfo?.isConnected ?: false
        }
    }
}
