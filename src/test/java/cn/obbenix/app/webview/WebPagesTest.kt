package cn.obbenix.app.webview

import android.app.Activity
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import cn.obbenix.ui.weights.AxzTitleBar
import cn.obbenix.ui.weights.ProgressBarView
import com.sun.net.httpserver.HttpServer
import com.therouter.TheRouter
import host.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URL
import java.net.URLEncoder

/** The web pages open with a URL, load that page (served here on 127.0.0.1) and show it. */
@RunWith(RobolectricTestRunner::class)
class WebPagesTest {

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { exchange ->
            val html = "<html><head><title>Served ${exchange.requestURI.path}</title></head><body>ok</body></html>".toByteArray()
            exchange.sendResponseHeaders(200, html.size.toLong())
            exchange.responseBody.use { it.write(html) }
        }
        start()
    }
    private val base = "http://127.0.0.1:${server.address.port}"

    @After
    fun stop() = server.stop(0)

    private fun open(path: String, vararg extras: Pair<String, Any>): Activity {
        val navigator = TheRouter.build(path)
        extras.forEach { (key, value) -> if (value is Boolean) navigator.withBoolean(key, value) else navigator.withString(key, value as String) }
        return AppHost.start(navigator.createIntent(ApplicationProvider.getApplicationContext()))
    }

    /** The system WebView the page shows in (X5 runs on it when its core is not installed). */
    private fun Activity.web(): WebView = when (val view = findViewById<FrameLayout>(R.id.webviewContainer)?.getChildAt(0)
        ?: findViewById<View>(R.id.webView)) {
        is com.tencent.smtt.sdk.WebView -> view.view as WebView
        else -> view as WebView
    }

    /** Plays the renderer's part: fetches what the WebView was asked to load, reports its title and the end of loading. */
    private fun Activity.load(): String {
        val url = shadowOf(web()).lastLoadedUrl
        val title = URL(url).readText().substringAfter("<title>").substringBefore("</title>")
        shadowOf(web()).webChromeClient.onReceivedTitle(web(), title)
        shadowOf(web()).webChromeClient.onProgressChanged(web(), 100)
        return url
    }

    private val Activity.titleBar get() = findViewById<AxzTitleBar>(R.id.titleBar)!!

    @Test
    fun eachPageOpensWithItsUrlAndShowsThePage() {
        AppHost.useStandInBackend()

        val web = open("/webview/web", "url" to "$base/web")
        assertEquals(WebViewActivity::class.java, web.javaClass)
        assertEquals("$base/web", web.load())
        assertEquals("Served /web", web.titleBar.titleView.text)
        assertEquals(View.GONE, web.findViewById<ProgressBarView>(R.id.progressBar)!!.visibility)

        val bare = open("/webview/web", "url" to "$base/bare", "needTitleBar" to false)
        assertEquals(View.GONE, bare.titleBar.visibility)
        assertEquals("$base/bare", (bare as WebViewActivity).getCurrentUrl())

        val test = open("/webview/testWeb", "url" to URLEncoder.encode("$base/test?a=1", "utf-8"))
        assertEquals(TestWebViewActivity::class.java, test.javaClass)
        assertEquals("$base/test?a=1", shadowOf(test.web()).lastLoadedUrl)

        val reader = open("/web/reader", "url" to "$base/doc.pdf", "name" to "合同.pdf")
        assertEquals(PreviewBrowseActivity::class.java, reader.javaClass)
        assertEquals("合同.pdf", reader.titleBar.titleView.text)
        assertEquals("$base/doc.pdf", reader.load())

        val native = open("/webview/NativeWebViewActivity", "url" to "$base/native")
        assertEquals(NativeWebViewActivity::class.java, native.javaClass)
        assertEquals("$base/native", native.load())
        assertEquals("Served /native", native.titleBar.titleView.text)

        val service = open("/webview/customer-service", "url" to "$base/kefu")
        assertEquals(CustomerServiceActivity::class.java, service.javaClass)
        assertEquals("客服中心", service.titleBar.titleView.text)
        assertEquals("$base/kefu", service.load())
    }

    @Test
    fun customerServiceWithoutUrlCloses() {
        AppHost.useStandInBackend()
        assertEquals(true, open("/webview/customer-service").isFinishing)
    }
}
