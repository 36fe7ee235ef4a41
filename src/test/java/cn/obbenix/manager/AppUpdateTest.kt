package cn.obbenix.manager

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import backend.HomeRoutes
import backend.StandInBackend
import cn.obbenix.home.ui.MainActivity
import cn.obbenix.ui.weights.ProgressBarView
import com.sun.net.httpserver.HttpServer
import host.AppHost
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Duration
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppUpdateTest {

    private fun waitFor(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(50)
        }
    }

    /** A forced new version: the download dialog fetches the APK, fills its bar, closes and hands the APK to the installer. */
    @Test
    fun downloadDialogDownloadsTheApk() {
        StandInBackend.store.clear()
        AppHost.useStandInBackend()
        val apk = ByteArray(100_000) { it.toByte() }
        val cdn = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/") { it.sendResponseHeaders(200, apk.size.toLong()); it.responseBody.use { b -> b.write(apk) } }
            start()
        }
        StandInBackend.collection(HomeRoutes.VERSIONS).add(mutableMapOf("name" to "3.9.4", "versionCode" to 9999, "description" to "修复已知问题",
            "url" to "http://127.0.0.1:${cdn.address.port}/app-3.9.4.apk", "isForce" to 2))
        val app = RuntimeEnvironment.getApplication()
        val main = AppHost.start(Intent().setClassName(app, MainActivity::class.java.name)) as FragmentActivity
        waitFor { main.supportFragmentManager.findFragmentByTag("UpgradeDialog") != null }
        val dialog = main.supportFragmentManager.findFragmentByTag("UpgradeDialog")!! as androidx.fragment.app.DialogFragment
        val window = dialog.dialog!!.window!!.decorView
        assertEquals(View.INVISIBLE, window.findViewById<View>(R.id.btnCancel)!!.visibility)
        window.findViewById<View>(R.id.btnUpdate)!!.performClick()
        waitFor { !dialog.isAdded }
        cdn.stop(0)
        assertEquals(1f, window.findViewById<ProgressBarView>(R.id.progressBarView)!!.progress)
        assertArrayEquals(apk, File(app.cacheDir, "apps/app-3.9.4.apk").readBytes())
        assertEquals("application/vnd.android.package-archive", shadowOf(app).nextStartedActivity.type)
    }
}
