package cn.obbenix.job_hunting

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.StandInBackend
import cn.obbenix.manager.common.manager.UserManager
import cn.obbenix.manager.model.pojo.User
import host.AppHost
import host.AppHost.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Platform-assisted publishing, and after publishing: recommended workers and one-tap invitation. */
@RunWith(RobolectricTestRunner::class)
class PublishTest {

    private fun Activity.rows(): List<String> = findViewById<RecyclerView>(R.id.recyclerView)!!.let { list ->
        (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tvTitle)?.text?.toString() }
    }

    private fun signIn() {
        UserManager.clear()
        AppHost.useStandInBackend()
        StandInBackend.collection("sessions").add(mutableMapOf("token" to "t7", "userId" to 7L))
        UserManager.setToken("t7")
        UserManager.save(User(id = 7L))
    }

    @Test
    fun recommendsMatchingWorkersAndInvitesThem() {
        signIn()
        StandInBackend.collection("recruits").add(mutableMapOf("publisherId" to 7L, "jobId" to 9L, "title" to "木工", "professions" to listOf("木工")))
        listOf("张木工" to "木工", "王电工" to "电工").forEachIndexed { i, (name, work) ->
            StandInBackend.collection("workerCards").add(mutableMapOf("id" to i + 1, "realNameCertificationInfo" to mapOf("name" to name), "professions" to listOf(work)))
        }
        val activity = AppHost.start(Intent().setClassName("cn.obbenix.manager", "cn.obbenix.job_hunting.ui.PublishSuccessActivity")
            .putExtra("jobId", 9L).putExtra("professionNames", "[\"木工\"]"))
        waitFor { activity.rows().size == 2 }
        assertEquals(listOf("为你推荐以下工人", "张木工"), activity.rows())
        assertEquals("岗位发布成功", activity.findViewById<TextView>(R.id.tvTitle)!!.text.toString())

        activity.findViewById<View>(R.id.tvInvite)!!.performClick()
        waitFor { activity.findViewById<TextView>(R.id.tvTitle)!!.text.toString() == "一键邀请成功" }
        assertEquals("一键邀请成功", activity.findViewById<TextView>(R.id.tvTitle)!!.text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tvInvite)!!.visibility)
        assertEquals(listOf(1), StandInBackend.collection("invitations").map { it["cardId"] })
    }

    @Test
    fun platformPublishesUpToFourWorkTypes() {
        signIn()
        StandInBackend.collection("users").add(mutableMapOf("id" to 7L, "verifiedStatus" to 2))
        listOf("木工", "电工", "瓦工", "钢筋工").forEachIndexed { i, name ->
            StandInBackend.collection("professions").add(mutableMapOf("professionId" to i + 1, "professionName" to name, "jobSkills" to listOf(mapOf("name" to "技能", "children" to listOf(mapOf("name" to "熟练"))))))
        }
        val activity = AppHost.start(Intent().setClassName("cn.obbenix.manager", "cn.obbenix.job_hunting.ui.PlatformPublishActivity"))
        val recommended = activity.findViewById<RecyclerView>(R.id.recyclerViewRecommendWorkType)!!
        waitFor { recommended.childCount == 4 }
        assertEquals("电工", (recommended.getChildAt(1) as TextView).text.toString())
        assertEquals(false, activity.findViewById<View>(R.id.btnCommit)!!.isEnabled)

        // Each work type is picked in the app's work type picker, with its skill.
        listOf("木工", "电工", "瓦工", "钢筋工").forEachIndexed { i, name ->
            assertEquals(activity, pickWorkType(activity, name, "熟练") { activity.findViewById<View>(R.id.llAdd)!!.performClick() })
            assertEquals(i < 3, activity.findViewById<View>(R.id.llAdd)!!.visibility == View.VISIBLE)
        }
        assertEquals("工种及技能（4/4）", activity.findViewById<TextView>(R.id.tvWorkTypeTitle)!!.text.toString())
        activity.findViewById<View>(R.id.btnCommit)!!.performClick()
        waitFor { shadowOf(activity.application).peekNextStartedActivity() != null }
        val success = AppHost.follow(activity)
        assertEquals("PublishSuccessActivity", success.javaClass.simpleName)
        assertEquals(View.GONE, success.findViewById<View>(R.id.tvInvite)!!.visibility)
        assertEquals(listOf("木工", "电工", "瓦工", "钢筋工"), StandInBackend.collection("recruits").filter { it["platform"] == true }.map { it["title"] })
    }
}
