package cn.obbenix.manager.ui.module.login

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import backend.AuthRoutes
import cn.obbenix.home.ui.MainActivity
import cn.obbenix.manager.R
import cn.obbenix.manager.common.manager.UserManager
import cn.obbenix.manager.ui.widget.CaptchaView
import cn.obbenix.services.ServiceLocator
import cn.obbenix.splash.ui.SplashActivity
import cn.obbenix.user_services.services.UserManagerService
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** First start, and signing in by SMS code or by the carrier's one-key login, as a user does. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {

    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val session get() = ServiceLocator.getInstance().getService(UserManagerService::class.java)!!
    private lateinit var shown: Activity

    @Before
    fun setUp() {
        // A fresh install: the session object outlives the Application between tests here.
        UserManager.clear()
        AppHost.useStandInBackend()
    }

    /** The session object outlives the Application between tests: leave none (nor its posted user) for the next. */
    @After
    fun signedOut() {
        UserManager.clear()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Lets the app run (its clock and the stand-in back-end's answers) until [done]. */
    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out on ${shown.javaClass.simpleName}, toast: ${ShadowToast.getTextOfLatestToast()}" }
            shown = AppHost.follow(shown, Duration.ofMillis(100))
            Thread.sleep(5)
        }
    }

    /** Starts the launcher and agrees to the privacy policy; the sign-in screen follows. */
    private fun startAndAgree(): LoginActivity {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS)
        shown = AppHost.start(AppHost.launcherIntent(), Duration.ofMillis(100))
        assertTrue(shown is SplashActivity)
        ShadowDialog.getLatestDialog().findViewById<View>(cn.obbenix.resources.R.id.tvAgree)!!.performClick()
        until { shown is LoginActivity }
        return shown as LoginActivity
    }

    /** A view in any window (the SMS code popup has its own). */
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> popupView(id: Int): T? = windowViews().firstNotNullOfOrNull { find(it, id) } as T?

    private fun find(v: View, id: Int): View? =
        if (v.id == id) v else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), id) } }

    @Suppress("UNCHECKED_CAST")
    private fun windowViews(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        return global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>
    }

    @Test
    fun firstStartAsksConsentThenSignsInBySmsCode() {
        val login = startAndAgree()
        assertTrue(session.isAllowPrivacy)
        AuthRoutes.users.add(mutableMapOf("id" to 7L, "personId" to 1007L, "phoneNumber" to "13800000001", "realName" to "张三", "verifiedStatus" to 2))

        login.findViewById<EditText>(R.id.etPhone)!!.setText("13800000001")
        login.findViewById<View>(R.id.tvSendSms)!!.performClick()
        until { popupView<CaptchaView>(R.id.captchaView) != null }
        val issued = AuthRoutes.sms.last { it["phoneNumber"] == "13800000001" }["code"] as String

        popupView<CaptchaView>(R.id.captchaView)!!.setText(if (issued == "1111") "2222" else "1111")
        until { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        assertFalse(session.isLogin())

        popupView<CaptchaView>(R.id.captchaView)!!.setText(issued)
        until { shown is MainActivity }
        assertTrue(session.isLogin())
        assertTrue(session.token!!.startsWith("Bearer "))
        assertEquals("张三", session.getUser()!!.realName)
        assertEquals(1007L, session.getPersonId())
    }

    @Test
    fun oneKeySignInWithTheSimsNumber() {
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setLine1Number("13900000002")
        val login = startAndAgree()
        AuthRoutes.users.add(mutableMapOf("id" to 8L, "phoneNumber" to "13900000002", "realName" to "李四", "verifiedStatus" to 2))

        login.findViewById<TextView>(R.id.tvLoginOneKey)!!.performClick()
        until { shown is MainActivity }
        assertTrue(session.isLogin())
        assertEquals("13900000002", session.getUser()!!.phoneNumber)
        assertTrue(session.isVerified())
    }
}
