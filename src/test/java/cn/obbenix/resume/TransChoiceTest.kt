package cn.obbenix.resume

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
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

/** Transfer a team: its members are searched, one is picked and confirmed, and the leader is asked whether to stay. */
@RunWith(RobolectricTestRunner::class)
class TransChoiceTest {

    private fun Activity.rows(): List<String> = findViewById<RecyclerView>(R.id.recyclerView)!!.let { list ->
        (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tvTeamName)?.text?.toString() }
    }

    @Test
    fun transfersTeamToSearchedMember() {
        UserManager.clear()
        AppHost.useStandInBackend()
        StandInBackend.collection("sessions").add(mutableMapOf("token" to "t7", "userId" to 7L))
        UserManager.setToken("t7")
        UserManager.save(User(id = 7L))
        listOf(Triple(7L, 2, "老王"), Triple(8L, 1, "张三"), Triple(9L, 3, "李四")).forEach { (user, type, name) ->
            StandInBackend.collection("identities").add(mutableMapOf("userId" to user, "identityType" to type, "name" to name, "teamId" to 5L))
        }
        val activity = AppHost.start(Intent().setClassName("cn.obbenix.manager", "cn.obbenix.resume.ui.activity.TransChoiceActivity").putExtra("teamId", 5L))
        waitFor { activity.rows().size == 2 }
        assertEquals(listOf("张三", "李四"), activity.rows())
        activity.findViewById<EditText>(R.id.edSearch)!!.apply { setText("李"); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        waitFor { activity.rows() == listOf("李四") }
        assertEquals(listOf("李四"), activity.rows())

        activity.findViewById<RecyclerView>(R.id.recyclerView)!!.getChildAt(0).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(ResR.id.tvYes)!!.performClick()
        waitFor { ShadowDialog.getLatestDialog().findViewById<TextView>(ResR.id.tvTitle)?.text == "班组留存提示" }
        assertEquals("班组留存提示", ShadowDialog.getLatestDialog().findViewById<TextView>(ResR.id.tvTitle)!!.text.toString())
        assertEquals(listOf(8L to 1, 9L to 2), StandInBackend.collection("identities").map { it["userId"] to it["identityType"] })
    }
}
