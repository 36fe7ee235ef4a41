package cn.obbenix.applets

import android.content.Intent
import android.view.View
import backend.AppletRoutes
import backend.StandInBackend
import cn.obbenix.app.webview.WebViewActivity
import cn.obbenix.home.R
import cn.obbenix.home.ui.MainActivity
import cn.obbenix.manager.common.manager.UserManager
import cn.obbenix.manager.model.pojo.User
import com.sun.net.httpserver.HttpServer
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.time.Duration
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** Mini-programs: the manager home's "all pending" opens its H5 applet through AppletLauncher, on its offline package. */
@RunWith(RobolectricTestRunner::class)
class AppletLaunchTest {

    @Test
    fun pendingAppletOpensOnItsOfflinePackage() {
        AppHost.useStandInBackend()
        UserManager.setToken("t1")
        UserManager.save(User(id = 1L))
        val zip = ByteArrayOutputStream().also { out ->
            ZipOutputStream(out).use { it.putNextEntry(ZipEntry("index.html")); it.write("<html/>".toByteArray()) }
        }.toByteArray()
        val cdn = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        cdn.createContext("/") { it.sendResponseHeaders(200, zip.size.toLong()); it.responseBody.use { b -> b.write(zip) } }
        cdn.start()
        StandInBackend.collection(AppletRoutes.APPS).add(mutableMapOf("id" to 1, "name" to "待办", "appItems" to listOf(mapOf(
            "appId" to "__UNI__APP_ID", "type" to "h5", "domain" to "https://h5.example/app/", "versionCode" to 2,
            "url" to "http://127.0.0.1:${cdn.address.port}/todo.zip"))))
        val app = RuntimeEnvironment.getApplication()
        var shown = AppHost.start(Intent().setClassName(app, MainActivity::class.java.name))
        shown.findViewById<View>(R.id.lookAllPending)!!.performClick()
        repeat(50) { if (shown !is WebViewActivity) { shown = AppHost.follow(shown, Duration.ofMillis(300)); Thread.sleep(50) } }
        val extras = (shown as WebViewActivity).intent
        assertTrue(extras.getStringExtra("url")!!.startsWith("https://h5.example/app/#/pages/index/index?h5v=2&openTime="))
        assertEquals("__UNI__APP_ID", extras.getStringExtra("offlinePkgName"))
        assertEquals("//h5.example", extras.getStringExtra("offlinePkgHost"))
        assertTrue(File(app.filesDir, "h5/offline/__UNI__APP_ID_2/index.html").exists())
        cdn.stop(0)
    }
}
