package cn.obbenix.job_hunting

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.StandInBackend
import cn.obbenix.manager.common.manager.UserManager
import cn.obbenix.manager.model.pojo.User
import host.AppHost
import host.AppHost.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import backend.OrgRoutes
import cn.obbenix.team.v2.ui.fragments.LeaveWorkerFragment
import org.robolectric.Robolectric

/** Find teams: the teams for the user's hunting work types, newest first or by score. */
@RunWith(RobolectricTestRunner::class)
class FindTeamTest {

    private fun Activity.rows(): List<String> = findViewById<RecyclerView>(R.id.recyclerView)!!.let { list ->
        (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tvTitle)?.text?.toString() }
    }

    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    @Test
    fun listsTeamsOfHuntedWorkTypesBySort() {
        UserManager.clear()
        AppHost.useStandInBackend()
        StandInBackend.collection("sessions").add(mutableMapOf("token" to "t7", "userId" to 7L))
        UserManager.setToken("t7")
        UserManager.save(User(id = 7L))
        StandInBackend.collection("workerCards").add(mutableMapOf("id" to 1, "userId" to 7L, "expectJobs" to listOf(mapOf("professionName" to "木工"))))
        listOf(Triple("张班组", "木工", 90), Triple("李班组", "木工", 70), Triple("王班组", "电工", 80)).forEachIndexed { i, (name, work, score) ->
            StandInBackend.collection("teams").add(mutableMapOf("teamId" to i + 1, "teamName" to name, "professions" to listOf(work), "score" to score, "updateTime" to i))
        }
        val activity = AppHost.start(Intent().setClassName("cn.obbenix.manager", "cn.obbenix.job_hunting.ui.FindTeamActivity"))
        waitFor { activity.rows() == listOf("李班组", "张班组") }
        assertEquals(listOf("李班组", "张班组"), activity.rows())

        activity.findViewById<View>(R.id.sortByGroup)!!.withText("评分")!!.performClick()
        waitFor { activity.rows() == listOf("张班组", "李班组") }
        assertEquals(listOf("张班组", "李班组"), activity.rows())
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun leaveWorkerPageCountsTheLeaveRequests() {
        AppHost.useStandInBackend()
        StandInBackend.collection(OrgRoutes.LEAVE_APPLIES).apply {
            add(mutableMapOf("id" to 1L, "workerName" to "张三", "type" to 2, "applyTime" to "12-01"))
            add(mutableMapOf("id" to 2L, "workerName" to "李四", "type" to 3, "applyTime" to "12-02"))
            add(mutableMapOf("id" to 3L, "workerName" to "王五", "type" to 3, "applyTime" to "12-03"))
        }
        // No screen hosts the page: a plain Activity does, opened on the project tab (jumpPage 3).
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, LeaveWorkerFragment.newInstance(3)).commitNow()
        val tabs = host.findViewById<View>(cn.obbenix.team.R.id.magicIndicator)!!
        waitFor { texts(tabs) == listOf("离开班组 (1)", "离开项目 (2)") }
        assertEquals(listOf("离开班组 (1)", "离开项目 (2)"), texts(tabs))
        val pager = host.findViewById<ViewPager2>(cn.obbenix.team.R.id.vpContainer)!!
        assertEquals(1, pager.currentItem)
    }
}
