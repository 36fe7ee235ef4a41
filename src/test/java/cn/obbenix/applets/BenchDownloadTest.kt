package cn.obbenix.applets

import android.content.Intent
import android.os.Looper
import backend.AppletRoutes
import backend.StandInBackend
import cn.obbenix.applets.service.AppletService
import cn.obbenix.applets_services.AppletRepositoryService
import cn.obbenix.home.ui.MainActivity
import cn.obbenix.manager.common.manager.UserManager
import cn.obbenix.manager.model.pojo.User
import cn.obbenix.services.ServiceLocator
import com.sun.net.httpserver.HttpServer
import host.AppHost
import io.dcloud.feature.sdk.DCUniMPSDK
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** Bench download: after sign-in the bench's applets are downloaded and installed in the uni-app runtime. */
@RunWith(RobolectricTestRunner::class)
class BenchDownloadTest {

    /** A .wgt package of applet [id] at version [code], served as a CDN would. */
    private fun cdn(id: String, code: Int): String {
        val wgt = ByteArrayOutputStream().also { out ->
            ZipOutputStream(out).use { zip ->
                zip.putNextEntry(ZipEntry("manifest.json"))
                zip.write("""{"id":"$id","version":{"name":"1.$code","code":$code}}""".toByteArray())
                zip.putNextEntry(ZipEntry("index.html"))
                zip.write("<html/>".toByteArray())
            }
        }.toByteArray()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { it.sendResponseHeaders(200, wgt.size.toLong()); it.responseBody.use { body -> body.write(wgt) } }
        server.start()
        return "http://127.0.0.1:${server.address.port}/$id.wgt"
    }

    @Test
    fun benchAppletsAreDownloadedAndInstalled() {
        AppHost.useStandInBackend()
        UserManager.setToken("t1")
        UserManager.save(User(id = 1L))
        StandInBackend.collection(AppletRoutes.APPS).add(mutableMapOf("id" to 1, "name" to "工具", "appItems" to listOf(
            mapOf("appId" to "__UNI__A1", "name" to "考勤", "url" to cdn("__UNI__A1", 3), "version" to "1.3", "versionCode" to 3))))
        val app = RuntimeEnvironment.getApplication()
        val main = AppHost.start(Intent().setClassName(app, MainActivity::class.java.name))
        val sdk = DCUniMPSDK.getInstance()
        assertFalse(sdk.isExistsApp("__UNI__A1"))

        ServiceLocator.getInstance().getService(AppletRepositoryService::class.java)!!.loadAllUni(main)
        val jobs = app.getSystemService(android.app.job.JobScheduler::class.java)!!.allPendingJobs
        assertTrue(jobs.any { it.service.className == AppletService::class.java.name })
        // The system runs the enqueued job: the service's work.
        Robolectric.buildService(AppletService::class.java).create().get().downloadApplets()
        repeat(100) { if (!sdk.isExistsApp("__UNI__A1")) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        assertTrue(sdk.isExistsApp("__UNI__A1"))
        assertEquals(3, sdk.getAppVersionInfo("__UNI__A1")!!.getInt("code"))
        ServiceLocator.getInstance().getService(AppletRepositoryService::class.java)!!.openApplet(main, "__UNI__A1", null, null)
        assertEquals("__UNI__A1", sdk.runningAppid)
    }
}
