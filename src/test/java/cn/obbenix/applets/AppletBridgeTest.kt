package cn.obbenix.applets

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import cn.obbenix.app.webview.WebViewActivity
import cn.obbenix.applets.module.AppletsUtils
import cn.obbenix.applets.module.UniAppSplashView
import cn.obbenix.camera.camera.CameraActivity
import cn.obbenix.home.ui.MainActivity
import cn.obbenix.manager.common.manager.UserManager
import cn.obbenix.manager.model.pojo.User
import cn.obbenix.manager.service.AppletsService
import cn.obbenix.manager.ui.module.login.LoginActivity
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import host.AppHost
import io.dcloud.feature.sdk.DCUniMPActivity
import io.dcloud.feature.sdk.DCUniMPSDK
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** Mini-programs: the uni-app runtime starts with the app's SDKs, and an applet page's JS calls reach the registered NativeModule. */
@RunWith(RobolectricTestRunner::class)
class AppletBridgeTest {

    private lateinit var shown: Activity

    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out on ${shown.javaClass.simpleName}" }
            shown = AppHost.follow(shown, Duration.ofMillis(100))
            Thread.sleep(5)
        }
    }

    @Test
    fun appletPageCallsAreAnswered() {
        AppHost.useStandInBackend()
        UserManager.setToken("t1")
        UserManager.save(User(id = 1L))
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 30.5; longitude = 114.3 })
        shown = AppHost.start(AppHost.launcherIntent(), Duration.ofMillis(100))
        ShadowDialog.getLatestDialog().findViewById<View>(cn.obbenix.resources.R.id.tvAgree)!!.performClick()
        until { shown is MainActivity }
        assertTrue(AppletsUtils.isInitialize())

        val wgt = File(app.cacheDir, "t.wgt")
        ZipOutputStream(wgt.outputStream()).use { it.putNextEntry(ZipEntry("manifest.json")); it.write("""{"id":"__UNI__T","version":{"name":"1","code":1}}""".toByteArray()) }
        AppletsUtils.releaseWgtToRunPathFromPath(wgt.path) { _, _ -> }
        AppletsUtils.startApp(shown, "__UNI__T", UniAppSplashView::class.java)
        until { shown is DCUniMPActivity }
        val screen = shown as DCUniMPActivity
        // Android binds the host's AppletsService for the applet's module.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, AppletsService::class.java), Robolectric.setupService(AppletsService::class.java).onBind(null))
        val answers = mutableMapOf<String, JSONObject>()
        screen.instance.jsReceiver = { id, data -> answers[id] = JSONObject.parseObject(data) }
        fun call(method: String, vararg args: Any) {
            screen.instance.callModuleMethod("NativeModule", method, JSONArray(args.toList()))
            shadowOf(Looper.getMainLooper()).idle()
        }

        call("init", JSONObject(), "c1")
        assertEquals("200", answers["c1"]!!.getString("code"))
        call("toast", JSONObject(mapOf("msg" to "你好")))
        assertEquals("你好", ShadowToast.getTextOfLatestToast())
        call("requestOnceLocation", JSONObject(), "ok", "fail")
        assertEquals(30.5, answers["ok"]!!.getDouble("latitude"), 0.0)
        call("alertCommon", JSONObject(mapOf("title" to "提示", "message" to "确定吗")), "c2")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvYes)!!.performClick()
        assertEquals("confirm", answers["c2"]!!.getString("type"))
        call("callPhone", JSONObject(mapOf("tel" to "10086")))
        assertEquals("tel:10086", shadowOf(app).nextStartedActivity.dataString)
        call("takePhoto", JSONObject(mapOf("type" to "3")), "c3")
        val camera = shadowOf(screen).nextStartedActivityForResult
        assertEquals(CameraActivity::class.java.name, camera.intent.component!!.className)
        shadowOf(app).nextStartedActivity
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, Intent().putExtra("originalPath", "/o.jpg").putExtra("cropPath", "/c.jpg"))
        assertEquals("/c.jpg", answers["c3"]!!.getString("cropFilePath"))

        call("toNativeWeb", JSONObject(mapOf("url" to "https://h5.example/a")))
        until { shown is WebViewActivity }
        assertEquals("https://h5.example/a", shown.intent.getStringExtra("url"))
        call("logout", JSONObject())
        until { shown is LoginActivity }
        assertNull(UserManager.getToken())
        assertNull(DCUniMPSDK.getInstance().runningAppid)
    }
}
