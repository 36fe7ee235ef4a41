package cn.obbenix.startup

import activity.ActivityStack
import android.content.Intent
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import backend.AuthRoutes
import backend.StandInBackend
import cn.obbenix.home.ui.MainActivity
import cn.obbenix.manager.common.manager.UserManager
import cn.obbenix.manager.model.pojo.User
import cn.obbenix.startup.tools.FullScreenLogDialog
import cn.obbenix.startup.tools.ui.EnvSwitchKitFragment
import cn.obbenix.startup.tools.ui.HttpLogKitFragment
import cn.obbenix.startup.tools.ui.SettingKitFragment
import cn.obbenix.startup.tools.ui.UserInfoKitFragment
import host.AppHost
import k6.AiStreamRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The debug kit's screens, shown as they are (their floating host is not in the tree), over the signed-in home. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class DebugKitTest {

    private lateinit var main: FragmentActivity

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun View.text(text: String) = views(this).filterIsInstance<TextView>().first { it.text.toString() == text }

    /** Taps the list row that shows [text]. */
    private fun Fragment.tapRow(text: String) {
        (requireView().text(text).parent as View).performClick()
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

    private fun show(kit: Fragment): Fragment {
        main.supportFragmentManager.beginTransaction().replace(android.R.id.content, kit).commitNow()
        idle()
        return kit
    }

    private fun Fragment.dialog(tag: String) = (childFragmentManager.findFragmentByTag(tag) as DialogFragment).dialog!!.window!!.decorView

    @Before
    fun signedIn() {
        StandInBackend.store.clear()
        AppHost.useStandInBackend()
        AuthRoutes.users.add(mutableMapOf("id" to 5L, "personId" to 1005L, "phoneNumber" to "13800000005", "realName" to "王工"))
        StandInBackend.collection("sessions").add(mutableMapOf("token" to "t5", "userId" to 5L))
        UserManager.setToken("t5")
        UserManager.save(User(id = 5L, realName = "王工", phoneNumber = "13800000005"))
        main = AppHost.start(Intent().setClassName(RuntimeEnvironment.getApplication(), MainActivity::class.java.name)) as FragmentActivity
    }

    @Test
    fun settingKitOpensAWebPageThroughTheWebKit() {
        val kit = show(SettingKitFragment())
        kit.tapRow("原生 WebView")
        val dialog = kit.dialog("WebViewInputDialog")
        dialog.findViewById<EditText>(cn.obbenix.manager.R.id.qrInput)!!.setText("https://m.example.com/help")
        dialog.findViewById<View>(R.id.sureBt)!!.performClick()
        idle()
        val page = shadowOf(main).nextStartedActivity
        assertEquals("cn.obbenix.app.webview.NativeWebViewActivity", page.component?.className)
        assertEquals("https://m.example.com/help", page.getStringExtra("url"))
    }

    @Test
    fun rnKitKeepsTheDebugHostAndOpensTheApp() {
        val kit = show(SettingKitFragment())
        kit.tapRow("RN 调试")
        val dialog = kit.dialog("RNKitDialog")
        dialog.findViewById<EditText>(R.id.appNameInput)!!.setText("labour")
        dialog.findViewById<EditText>(R.id.hostInput)!!.setText("http://192.168.1.2:8081/")
        dialog.findViewById<View>(R.id.sureBt)!!.performClick()
        idle()
        assertEquals("192.168.1.2:8081", PreferenceManager.getDefaultSharedPreferences(main).getString("debug_http_host", null))
        val rn = shadowOf(main).nextStartedActivity
        assertEquals("cn.obbenix.manager.AxzRNActivity", rn.component?.className)
        assertEquals("labour", rn.getStringExtra("appName"))
    }

    @Test
    fun envSwitchKitClearsTheAssistantHistory() {
        val kit = show(EnvSwitchKitFragment())
        kit.requireView().text("清除 AI 助手记录").performClick()
        AppHost.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("AI 助手记录已清除", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun userInfoKitShowsTheSignedInUser() {
        val kit = show(UserInfoKitFragment())
        AppHost.waitFor { views(kit.requireView()).filterIsInstance<TextView>().any { it.text.toString() == "13800000005" } }
        val texts = views(kit.requireView()).filterIsInstance<TextView>().map { it.text.toString() }
        assertTrue(texts.toString(), texts.containsAll(listOf("姓名", "王工", "手机号码", "13800000005", "Token")))
        // The user's record opens in full.
        kit.tapRow("用户信息")
        val log = kit.childFragmentManager.findFragmentByTag("FullScreenLogDialog") as FullScreenLogDialog
        val content = log.dialog!!.window!!.decorView.findViewById<TextView>(R.id.logTxt)!!.text.toString()
        assertTrue(content, "\"realName\":\"王工\"" in content)
    }

    @Test
    fun httpLogKitListsTheAppsRequestsAndShowsOnesCurl() {
        // The home screen's calls to the stand-in back-end go through the app's client.
        AppHost.waitFor { AiStreamRepository.StreamEventListener.get().logs().any { "127.0.0.1" in it.url } }
        val kit = show(HttpLogKitFragment())
        kit.requireView().findViewById<Switch>(R.id.switchButton)!!.performClick()
        idle()
        val row = views(kit.requireView()).filterIsInstance<TextView>().map { it.text.toString() }.first { it.startsWith("GET 200 http://127.0.0.1") }
        kit.tapRow(row)
        kit.dialog("logChooseDialog").text("cURL").performClick()
        idle()
        val curl = kit.dialog("FullScreenLogDialog").findViewById<TextView>(R.id.logTxt)!!.text.toString()
        assertEquals("curl -X GET '${row.removePrefix("GET 200 ")}'", curl.replace(Regex(" -H '[^']*'"), ""))
        // A chooser open while its screen is recreated closes; the list offers it again.
        kit.tapRow(row)
        main.recreate()
        idle()
        val again = (ActivityStack.instance.getTopActivity() as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<HttpLogKitFragment>().single()
        assertEquals(null, again.childFragmentManager.findFragmentByTag("logChooseDialog"))
    }
}
