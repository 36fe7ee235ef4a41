package cn.obbenix.manager

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.ManagerRoutes
import backend.StandInBackend
import cn.obbenix.manager.common.manager.ProjectManager
import cn.obbenix.manager.model.pojo.Conversation
import cn.obbenix.manager.ui.module.main.bench.SwitchProjectTeamActivity
import cn.obbenix.manager.ui.module.main.contact.SystemConversationActivity
import cn.obbenix.manager.ui.module.main.mine.TestAppActivity
import cn.obbenix.manager.ui.widget.dialog.PickDateBEDialog
import com.zenletor.core.ext.toDateString
import cn.obbenix.setting.ui.NoInternetActivity
import com.google.gson.Gson
import com.zenletor.core.widget.TitleBar
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ManagerScreensTest {

    private fun waitFor(done: () -> Boolean): Boolean {
        repeat(100) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); if (done()) return true; Thread.sleep(30) }
        return false
    }

    private fun intent(type: Class<*>) = Intent().setClassName(RuntimeEnvironment.getApplication(), type.name)

    /** A system conversation lists its messages; a tap reads one and opens its page, 全部已读 reads them all. */
    @Test
    fun systemConversationShowsAndReadsMessages() {
        AppHost.useStandInBackend()
        val messages = StandInBackend.collection(ManagerRoutes.MESSAGES)
        messages.add(mutableMapOf("id" to 1L, "conversationId" to 7L, "title" to "工资已发放", "fromName" to "一号项目部", "fromType" to 3,
            "state" to 0, "sendTime" to 0L, "routerType" to 2, "router" to NoInternetActivity::class.java.name))
        messages.add(mutableMapOf("id" to 2L, "conversationId" to 7L, "title" to "班组考勤", "fromType" to 1, "state" to 0))
        messages.add(mutableMapOf("id" to 3L, "conversationId" to 8L, "title" to "其他会话", "state" to 0))
        val page = AppHost.start(intent(SystemConversationActivity::class.java).putExtra("KEY_ANY", Conversation(id = 7L, name = "系统通知")), Duration.ofSeconds(1))
        val bar = page.findViewById<TitleBar>(com.zenletor.core.R.id.titleBar)!!
        val list = page.findViewById<RecyclerView>(com.zenletor.core.R.id.recyclerView)!!
        assertTrue(waitFor { list.childCount == 2 })
        assertEquals("系统通知", bar.centerTextView.text.toString())
        val row = { i: Int -> list.getChildAt(i) as ViewGroup }
        assertEquals("工资已发放", ((row(0).getChildAt(0) as ViewGroup).getChildAt(0) as TextView).text.toString())
        val dot = { i: Int -> row(i).getChildAt(1).visibility }
        assertEquals(View.VISIBLE, dot(0))

        list.getChildAt(0).performClick()
        assertTrue(AppHost.follow(page, Duration.ofSeconds(1)) is NoInternetActivity)
        assertTrue(waitFor { dot(0) == View.GONE && messages[0]["state"] == 4 })
        assertEquals(0, messages[1]["state"])

        bar.rightTextView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(cn.obbenix.resources.R.id.tvYes)!!.performClick()
        assertTrue(waitFor { dot(1) == View.GONE && messages[1]["state"] == 4 })
        assertEquals(0, messages[2]["state"])
    }

    /** The project switch lists the projects handed to it; the current one stays, another becomes current once confirmed. */
    @Test
    fun switchProjectMakesAnotherCurrent() {
        AppHost.useStandInBackend()
        val projects = StandInBackend.collection(ManagerRoutes.PROJECTS)
        projects.add(mutableMapOf("id" to "p1", "name" to "一号工地", "entName" to "建工集团", "persons" to 12, "isCurrent" to 1))
        projects.add(mutableMapOf("id" to "p2", "name" to "二号工地", "entName" to "建工集团", "persons" to 3, "isCurrent" to 0))
        val page = AppHost.start(intent(SwitchProjectTeamActivity::class.java).putExtra("data", Gson().toJson(projects)), Duration.ofSeconds(1))
        val list = page.findViewById<RecyclerView>(com.zenletor.core.R.id.recyclerView)!!
        assertTrue(waitFor { list.childCount == 2 })
        val row = { i: Int -> list.getChildAt(i) as ViewGroup }
        assertEquals("二号工地", (row(1).getChildAt(1) as TextView).text.toString())
        assertEquals("3人", (row(1).getChildAt(3) as TextView).text.toString())
        assertEquals(View.VISIBLE, row(0).getChildAt(4).visibility)

        row(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowDialog.getShownDialogs().isEmpty())
        row(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(cn.obbenix.resources.R.id.tvYes)!!.performClick()
        assertTrue(waitFor { page.isFinishing })
        assertEquals(1, projects[1]["isCurrent"])
        assertEquals("p2", ProjectManager.getProjectId())
    }

    /** The test page's button sends nothing while the other app's message service is absent. */
    @Test
    fun testPageButtonWaitsForItsService() {
        shadowOf(RuntimeEnvironment.getApplication()).declareComponentUnbindable(ComponentName("cn.obbenix.app", "cn.obbenix.app.service.MessengerService"))
        val page = AppHost.start(intent(TestAppActivity::class.java), Duration.ofSeconds(1))
        page.findViewById<View>(R.id.btn)!!.performClick()
        assertTrue(!page.isFinishing)
    }

    /** The begin-end date picker: dates turned on its wheels come back to its caller on 确定, and only a begin before the end. */
    @Test
    fun beginEndDatePickerAnswersThePickedRange() {
        AppHost.useStandInBackend()
        val page = AppHost.start(intent(cn.obbenix.home.ui.MainActivity::class.java), Duration.ofSeconds(1))
        var picked: Pair<Long?, Long?>? = null
        val dialog = PickDateBEDialog(page, selectListener = { begin, end -> picked = begin to end })
        dialog.show()
        shadowOf(Looper.getMainLooper()).idle()
        fun pickers(v: View): List<NumberPicker> = when (v) {
            is NumberPicker -> listOf(v)
            is ViewGroup -> (0 until v.childCount).flatMap { pickers(v.getChildAt(it)) }
            else -> emptyList()
        }
        // Year, month and day wheels of the begin page, then of the end page.
        val wheels = pickers(dialog.findViewById<View>(R.id.vp_date)!!)
        assertEquals(6, wheels.size)
        fun turn(i: Int, value: Int) = shadowOf(wheels[i]).onValueChangeListener.onValueChange(wheels[i], wheels[i].value, value)
        turn(0, 2021); turn(1, 6); turn(2, 30)
        turn(3, 2020); turn(4, 3); turn(5, 5)
        val confirm = dialog.findViewById<View>(R.id.tv_confirm)!!
        confirm.performClick()
        assertEquals("开始时间不能大于结束时间", ShadowToast.getTextOfLatestToast())
        assertEquals(null, picked)
        turn(3, 2022)
        confirm.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("2021.06.30", picked!!.first!!.toDateString("yyyy.MM.dd"))
        assertEquals("2022.03.05", picked!!.second!!.toDateString("yyyy.MM.dd"))
        assertTrue(!dialog.isShowing)
    }
}
