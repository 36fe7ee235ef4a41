package cn.obbenix.app.login.ui

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.obbenix.app.login.R
import cn.obbenix.services.ServiceLocator
import cn.obbenix.user_services.services.ProjectManagerService
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.Duration

/** Choosing one of the user's identities signs into its organisation, or asks for the team first. */
@RunWith(RobolectricTestRunner::class)
class ChooseRoleTest {

    private val project get() = ServiceLocator.getInstance().getService(ProjectManagerService::class.java)!!
    private lateinit var shown: Activity

    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out on ${shown.javaClass.simpleName}" }
            shown = AppHost.follow(shown, Duration.ofMillis(100))
            Thread.sleep(5)
        }
    }

    /** The role list once the back-end's identities show, after the add entry. */
    private fun rolesShown(): RecyclerView {
        shown = AppHost.start(Intent(RuntimeEnvironment.getApplication(), ChooseRoleV2Activity::class.java), Duration.ofMillis(100))
        val list = shown.findViewById<RecyclerView>(R.id.recycler)!!
        until { list.childCount == 3 }
        return list
    }

    @Test
    fun choosingAnIdentitySignsIntoItsOrganisation() {
        signedInWithTwoIdentities()
        val list = rolesShown()
        val roles = shown
        assertEquals("一号项目部", list.getChildAt(1).findViewById<TextView>(R.id.tvOuName)!!.text)

        list.getChildAt(1).performClick()
        until { roles.isFinishing }
        assertEquals(101L, project.getOuId())
        assertEquals("管理人员", project.getName())
    }

    @Test
    fun aTeamLeaderWithoutTeamDetailsIsAskedForThem() {
        signedInWithTwoIdentities()
        rolesShown().getChildAt(2).performClick()
        until { shown is PerfectLeaderInfoActivity }
        assertEquals(102L, project.getOuId())
        // The team's types come from the team page; until then there is nothing to submit.
        assertFalse(shown.findViewById<TextView>(R.id.operateBt)!!.isEnabled)
        assertTrue(shown.intent.getIntExtra("type", 0) == 1)
    }
}
