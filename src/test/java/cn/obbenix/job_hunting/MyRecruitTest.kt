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
import cn.obbenix.resources.R as ResR
import host.AppHost
import host.AppHost.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** My recruitments: the signed-in user's recruitments are listed, and one is closed after confirming. */
@RunWith(RobolectricTestRunner::class)
class MyRecruitTest {

    private fun Activity.rows(): List<String> = findViewById<RecyclerView>(R.id.recyclerView)!!.let { list ->
        (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tvTitle) }
            .map { "${it.text} ${(it.parent as View).findViewById<TextView>(R.id.tvSubTitle)!!.text}" }
    }

    @Test
    fun listsOwnRecruitmentsAndClosesOne() {
        UserManager.clear()
        AppHost.useStandInBackend()
        StandInBackend.collection("sessions").add(mutableMapOf("token" to "t7", "userId" to 7L))
        UserManager.setToken("t7")
        UserManager.save(User(id = 7L))
        listOf(Triple(7L, 1L, "招木工"), Triple(7L, 2L, "招电工"), Triple(8L, 3L, "别人的招工")).forEach { (user, job, title) ->
            StandInBackend.collection("recruits").add(mutableMapOf("publisherId" to user, "jobId" to job, "title" to title, "updateTime" to job))
        }
        val activity = AppHost.start(Intent().setClassName("cn.obbenix.manager", "cn.obbenix.job_hunting.ui.MyRecruitActivity"))
        waitFor { activity.rows().size == 2 }
        assertEquals(listOf("招电工 招工中", "招木工 招工中"), activity.rows())

        activity.findViewById<RecyclerView>(R.id.recyclerView)!!.getChildAt(1).findViewById<View>(R.id.tvClose)!!.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(ResR.id.tvYes)!!.performClick()
        waitFor { activity.rows().getOrNull(1) == "招木工 已关闭" }
        assertEquals(listOf("招电工 招工中", "招木工 已关闭"), activity.rows())
    }
}
