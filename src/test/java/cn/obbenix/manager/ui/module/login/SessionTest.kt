package cn.obbenix.manager.ui.module.login

import android.os.Looper
import android.view.View
import android.widget.TextView
import cn.obbenix.manager.R
import cn.obbenix.manager.common.manager.UserManager
import cn.obbenix.manager.model.pojo.User
import cn.obbenix.services.ServiceLocator
import cn.obbenix.home.ui.MainActivity
import cn.obbenix.user_services.services.UserManagerService
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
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

    /** The session object outlives the Application between tests: leave none (nor its posted user) for the next. */
    @After
    fun signedOut() {
        UserManager.clear()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun startWithSavedSessionGoesOnWithoutSignIn() {
        val shown = AppHost.start(AppHost.launcherIntent(), Duration.ofSeconds(5))

        // No consent asked again and no sign-in: the splash hands over to the home screen.
        assertTrue(shown is MainActivity)
        assertNull(ShadowDialog.getLatestDialog()?.findViewById<View>(cn.obbenix.resources.R.id.tvAgree))
        assertTrue(session.isLogin())
    }

    @Test
    fun signOutFromMineTabClearsSessionAndReturnsToSignIn() {
        val home = AppHost.start(AppHost.launcherIntent(), Duration.ofSeconds(5)) as MainActivity
        home.findViewById<View>(cn.obbenix.home.R.id.tabMineView)!!.performClick()
        AppHost.follow(home, Duration.ofSeconds(1))
        // The other tabs' pages stay attached beside it: look inside the mine tab's own page.
        val mine = home.supportFragmentManager.fragments.first { it is cn.obbenix.manager.ui.module.main.mine.MineFragment }.requireView()
        assertEquals("王五", mine.findViewById<TextView>(R.id.tvName)!!.text.toString())

        mine.findViewById<View>(R.id.tvLogout)!!.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(cn.obbenix.resources.R.id.tvYes)!!.performClick()

        assertTrue(AppHost.follow(home, Duration.ofSeconds(1)) is LoginActivity)
        assertTrue(home.isFinishing)
        assertFalse(session.isLogin())
        assertNull(session.token)
    }
}
