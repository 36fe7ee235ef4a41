package cn.obbenix.app.login.ui

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.AuthRoutes
import backend.OrgRoutes
import backend.StandInBackend
import cn.obbenix.app.login.R
import cn.obbenix.app.login.models.LoginHistoryViewModel
import cn.obbenix.ui.weights.AxzTitleBar
import eventbus.AppEventBus
import cn.obbenix.services.ServiceLocator
import cn.obbenix.job_hunting.findText
import cn.obbenix.user_services.services.ProjectManagerService
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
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

    /** How a button shows: its text colour and its background's colour in its current state. */
    private fun TextView.look() = currentTextColor to (background.current as GradientDrawable).color?.defaultColor

    /** The role list once the back-end's identities show, after the add entry. */
    private fun rolesShown(): RecyclerView {
        shown = AppHost.start(Intent(RuntimeEnvironment.getApplication(), ChooseRoleV2Activity::class.java), Duration.ofMillis(100))
        val list = shown.findViewById<RecyclerView>(R.id.recycler)!!
        until { list.childCount == 3 }
        return list
    }

    @Test
    fun choosingAnIdentitySignsIntoItsOrganisation() {
        signedInWithTwoIdentities(19L)
        AuthRoutes.users.single { it["id"] == 19L }["verifiedStatus"] = 2
        val list = rolesShown()
        val roles = shown
        assertEquals("一号项目部", list.getChildAt(1).findViewById<TextView>(R.id.tvOuName)!!.text)

        list.getChildAt(1).performClick()
        until { roles.isFinishing }
        assertEquals(101L, project.getOuId())
        assertEquals("管理人员", project.getName())
    }

    @Test
    fun aWorkerWithoutJobInfoIsSentToCompleteIt() {
        signedInWithTwoIdentities()
        OrgRoutes.identities.first { it["ouId"] == 101L }["identityType"] = 1
        val roles = rolesShown()
        roles.getChildAt(1).performClick()
        until { shown is cn.obbenix.job_hunting.ui.card.PerfectFindJobInfoActivity }
        assertEquals("worker", project.getCategory())
    }

    @Test
    fun anUnverifiedUserIsAskedToVerify() {
        signedInWithTwoIdentities()
        val roles = rolesShown()
        val chooser = shown
        roles.getChildAt(1).performClick()
        until { ShadowDialog.getLatestDialog()?.window?.decorView?.findText("您需要进行实名认证才可以管理项目，是否前往实名认证？") != null }
        ShadowDialog.getLatestDialog().window!!.decorView.findText("前往")!!.performClick()
        until { shown is cn.obbenix.manager.ui.module.login.AuthActivity }
        assertTrue(chooser.isFinishing)
    }

    @Test
    fun aTeamLeaderWithoutTeamDetailsIsAskedForThem() {
        signedInWithTwoIdentities()
        rolesShown().getChildAt(2).performClick()
        until { shown is PerfectLeaderInfoActivity }
        assertEquals(102L, project.getOuId())
        // The team's types come from the team page; until then there is nothing to submit, and 提交 looks so.
        val operate = shown.findViewById<TextView>(R.id.operateBt)!!
        assertFalse(operate.isEnabled)
        assertEquals(0xFF86909C.toInt() to 0xFFF2F3F5.toInt(), operate.look())
        assertTrue(shown.intent.getIntExtra("type", 0) == 1)
    }

    @Test
    @Config(qualifiers = "w400dp-h2000dp")
    fun theLeaderPicksTheTeamCategoryOnTheTeamPage() {
        signedInWithTwoIdentities()
        StandInBackend.collection("teams").add(mutableMapOf("teamId" to 302L, "teamName" to "二号班组", "userId" to 9L, "leaderName" to "王五"))
        rolesShown().getChildAt(2).performClick()
        until { shown is PerfectLeaderInfoActivity }
        val leader = shown
        // The leader page's team page shows the team, and its 班组类别 row opens the picker.
        until { leader.window.decorView.findText("二号班组") != null }
        (leader.window.decorView.findText("班组类别")!!.parent as View).performClick()
        until { shown is SelectTeamCategoryActivity && shown.window.decorView.findText("土建班组") != null }
        val picker = shown as FragmentActivity
        picker.window.decorView.findText("土建班组")!!.performClick()
        until { (picker.supportFragmentManager.findFragmentByTag("EditTeamCategoryDialog") as? DialogFragment)?.dialog?.window?.decorView?.findText("钢筋工程") != null }
        val sheet = (picker.supportFragmentManager.findFragmentByTag("EditTeamCategoryDialog") as DialogFragment).dialog!!.window!!.decorView
        // A category with scopes is confirmed once one of them is picked; until then 确定 looks disabled.
        val sure = sheet.findViewById<TextView>(R.id.tv_sure)!!
        val disabledLook = sure.look()
        assertFalse(sure.isEnabled)
        (sheet.findText("钢筋工程")!!.parent.parent as View).performClick()
        assertTrue(sure.look() != disabledLook)
        sure.performClick()
        until { shown === leader }
        val operate = leader.findViewById<TextView>(R.id.operateBt)!!
        assertTrue(operate.isEnabled)
        assertEquals(sure.look(), operate.look())
        // The leader page submits the picked category as the team's types.
        operate.performClick()
        assertTrue(leader.window.decorView.findText("土建班组（钢筋工程）") != null)
        val team = OrgRoutes.identities.first { it["teamId"] == 302L }
        until { team["teamPerfected"] == true }
        assertTrue(team["teamTypes"].toString().let { "TJ" in it && "TJ01" in it && "TJ02" !in it })
        // The team saved, the leader, not verified yet, is asked to verify.
        until { ShadowDialog.getLatestDialog()?.window?.decorView?.findText("去实名认证") != null }
        ShadowDialog.getLatestDialog().window!!.decorView.findText("去实名认证")!!.performClick()
        until { shown is cn.obbenix.manager.ui.module.login.AuthActivity }
    }

    @Test
    fun theLoginHistoryShowsThePhonesSignedInWith() {
        LoginHistoryViewModel.record("13800000001")
        LoginHistoryViewModel.record("13800000002")
        val history = Intent(RuntimeEnvironment.getApplication(), LoginHistoryActivity::class.java)
        shown = AppHost.start(history, Duration.ofMillis(100))
        val page = shown
        val list = page.findViewById<RecyclerView>(R.id.recyclerView)!!
        until { list.childCount == 2 }
        assertEquals(listOf("13800000002", "13800000001"), (0..1).map { (list.getChildAt(it) as TextView).text.toString() })
        // A phone chosen is handed back to sign in with.
        val handed = mutableListOf<String>()
        AppEventBus.get<String>("loginHistoryByPhone").observeForever { handed.add(it) }
        list.getChildAt(1).performClick()
        until { handed.isNotEmpty() }
        assertEquals(listOf("13800000001"), handed)
        assertTrue(page.isFinishing)
        // Cleared, the history is empty and offers no clearing.
        shown = AppHost.start(history, Duration.ofMillis(100))
        val titleBar = shown.findViewById<AxzTitleBar>(R.id.titleBar)!!
        titleBar.rightView.performClick()
        ShadowDialog.getLatestDialog().findViewById<TextView>(cn.obbenix.resources.R.id.tvYes)!!.performClick()
        until { titleBar.rightView.visibility == View.INVISIBLE }
        assertEquals(emptyList<String>(), LoginHistoryViewModel.histories())
    }
}
