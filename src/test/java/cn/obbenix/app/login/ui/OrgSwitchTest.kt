package cn.obbenix.app.login.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import cn.obbenix.login_services.LoginServiceProvider
import cn.obbenix.manager.App
import cn.obbenix.services.ServiceLocator
import cn.obbenix.user_services.services.ProjectManagerService
import host.AppHost
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** A page of another organisation asks to switch; confirming signs into it, declining keeps the current one. */
@RunWith(RobolectricTestRunner::class)
class OrgSwitchTest {

    private val project get() = ServiceLocator.getInstance().getService(ProjectManagerService::class.java)!!
    private val login get() = ServiceLocator.getInstance().getService(LoginServiceProvider::class.java)!!
    private lateinit var shown: Activity

    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out on ${shown.javaClass.simpleName}" }
            shown = AppHost.follow(shown, Duration.ofMillis(100))
            Thread.sleep(5)
        }
    }

    /** Asks to switch to organisation [ou], as a page of it does, and answers the confirmation. */
    private fun switchTo(ou: Long, confirm: Boolean): Int {
        var result: Int? = null
        App.instance.appCoroutineScope.launch { result = login.checkSwitchOrg(ou, silentSwitch = 0) }
        until { shown is OrgSwitchConfirmActivity && ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(if (confirm) cn.obbenix.resources.R.id.tvYes else cn.obbenix.resources.R.id.tvNo)!!.performClick()
        until { result != null }
        return result!!
    }

    @Test
    fun confirmingSignsIntoTheOtherOrganisation() {
        signedInWithTwoIdentities()
        shown = AppHost.start(Intent(RuntimeEnvironment.getApplication(), ChooseRoleV2Activity::class.java), Duration.ofMillis(100))

        assertEquals(LoginServiceProvider.SWITCH_ORG_CANCEL, switchTo(102L, confirm = false))
        assertNull(project.getOuId())
        assertEquals(LoginServiceProvider.SWITCH_ORG_SUCCESS, switchTo(102L, confirm = true))
        assertEquals(102L, project.getOuId())
        assertEquals("二号项目部", project.getOuName())
        // Already there: nothing to ask.
        var again: Int? = null
        App.instance.appCoroutineScope.launch { again = login.checkSwitchOrg(102L, silentSwitch = 0) }
        until { again != null }
        assertEquals(LoginServiceProvider.SWITCH_ORG_SUCCESS, again)
        assertTrue(shown !is OrgSwitchConfirmActivity || shown.isFinishing)
    }
}
