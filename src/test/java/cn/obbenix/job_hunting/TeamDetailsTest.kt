package cn.obbenix.job_hunting

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.StandInBackend
import cn.obbenix.manager.common.manager.UserManager
import cn.obbenix.manager.model.pojo.User
import host.AppHost
import host.AppHost.waitFor
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A team's details: its card, members and open positions; following it and calling its leader. */
@RunWith(RobolectricTestRunner::class)
class TeamDetailsTest {

    private fun Activity.rows(): List<String> = findViewById<RecyclerView>(R.id.recyclerView)!!.let { list ->
        (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tvTitle)?.text?.toString() }
    }

    @Test
    fun showsFollowsAndCallsTeam() {
        UserManager.clear()
        AppHost.useStandInBackend()
        StandInBackend.collection("sessions").add(mutableMapOf("token" to "t7", "userId" to 7L))
        UserManager.setToken("t7")
        UserManager.save(User(id = 7L))
        StandInBackend.collection("users").add(mutableMapOf("id" to 9L, "personId" to 90L, "phoneNumber" to "13800000009"))
        StandInBackend.collection("teams").add(mutableMapOf("teamId" to 5, "teamName" to "张班组", "userId" to 9L, "intro" to "十年木工", "professions" to listOf("木工")))
        StandInBackend.collection("recruits").add(mutableMapOf("teamId" to 5, "title" to "招木工", "address" to "杭州"))
        val activity = AppHost.start(Intent().setClassName("cn.obbenix.manager", "cn.obbenix.job_hunting.ui.TeamDetailsActivity").putExtra("teamId", 5L).putExtra("personId", 90L))
        waitFor { activity.rows().size == 3 }
        assertEquals(listOf("张班组", "班组介绍", "在招岗位（1）"), activity.rows())

        val follow = activity.findViewById<TextView>(R.id.attentionTeamBtn)!!
        assertEquals("关注班组", follow.text.toString())
        follow.performClick()
        waitFor { follow.text.toString() == "已关注" }
        assertEquals("已关注", follow.text.toString())
        assertEquals(1, StandInBackend.collection("teamFollows").size)

        activity.findViewById<TextView>(R.id.contactBtn)!!.performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        waitFor { app.peekNextStartedActivity()?.action == Intent.ACTION_DIAL }
        assertTrue(app.nextStartedActivity.data.toString().endsWith("13800000009"))
    }

    @Test
    fun showsRecruiterAndOpenPositions() {
        UserManager.clear()
        AppHost.useStandInBackend()
        StandInBackend.collection("sessions").add(mutableMapOf("token" to "t7", "userId" to 7L))
        UserManager.setToken("t7")
        UserManager.save(User(id = 7L))
        // Only this recruiter, without the one another test of this class may have stored.
        StandInBackend.collection("users").clear()
        StandInBackend.collection("users").add(mutableMapOf("id" to 9L, "personId" to 90L, "realName" to "张三", "sex" to "男", "age" to 40, "axzoPoints" to 88, "nativePlace" to "四川"))
        listOf("招木工", "招电工").forEach { StandInBackend.collection("recruits").add(mutableMapOf("personId" to 90L, "title" to it, "address" to "杭州")) }
        val activity = AppHost.start(Intent().setClassName("cn.obbenix.manager", "cn.obbenix.job_hunting.ui.BargainTeamDetailsActivity").putExtra("personId", 90L))
        waitFor { activity.rows().size == 2 }
        assertEquals(listOf("招木工", "招电工"), activity.rows())
        assertEquals("(2)", activity.findViewById<TextView>(R.id.tvTeamCount)!!.text.toString())
        // The name is bound on the frame after the person loads.
        waitFor { activity.findViewById<TextView>(R.id.tvName)!!.text.isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals("张三", activity.findViewById<TextView>(R.id.tvRealName)!!.text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tvEmpty)!!.visibility)
    }
}
