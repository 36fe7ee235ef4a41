package cn.obbenix.manager.ui.module.login

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import cn.obbenix.manager.R
import cn.obbenix.manager.common.manager.UserManager
import cn.obbenix.manager.model.pojo.User
import cn.obbenix.services.ServiceLocator
import cn.obbenix.splash.ui.SplashActivity
import cn.obbenix.user_services.services.UserComponentInitService
import cn.obbenix.user_services.services.UserManagerService
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** A saved session: the app starts past sign-in, and signing out ends it. */
@RunWith(RobolectricTestRunner::class)
class SessionTest {

    private val session get() = ServiceLocator.getInstance().getService(UserManagerService::class.java)!!

    @Before
    fun savedSession() {
        UserManager.clear()
        AppHost.useStandInBackend()
        session.isAllowPrivacy = true
        UserManager.setToken("saved-token")
        UserManager.save(User(id = 3, realName = "王五", phoneNumber = "13700000003", verifiedStatus = 2))
    }

    @Test
    fun startWithSavedSessionGoesOnWithoutSignIn() {
        val shown = AppHost.start(AppHost.launcherIntent(), Duration.ofSeconds(5))

        // No consent asked again and no sign-in: the splash hands over to the home screen.
        assertFalse(shown is LoginActivity)
        assertTrue(shown !is SplashActivity || shown.isFinishing)
        assertNull(ShadowDialog.getLatestDialog()?.findViewById<View>(cn.obbenix.resources.R.id.tvAgree))
        assertTrue(session.isLogin())
    }

    @Test
    fun signOutFromMineTabClearsSessionAndReturnsToSignIn() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val mine = ServiceLocator.getInstance().getService(UserComponentInitService::class.java)!!.getManageMineFragment()
        host.supportFragmentManager.beginTransaction().replace(android.R.id.content, mine).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("王五", mine.requireView().findViewById<TextView>(R.id.tvName)!!.text.toString())

        mine.requireView().findViewById<View>(R.id.tvLogout)!!.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(cn.obbenix.resources.R.id.tvYes)!!.performClick()

        val next = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        assertTrue(host.isFinishing)
        assertFalse(session.isLogin())
        assertNull(session.token)
    }
}
