package cn.obbenix.nim

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import backend.ImRoutes
import backend.StandInBackend
import cn.obbenix.nim.databinding.LayoutItemUrgeHeaderBinding
import cn.obbenix.nim.ui.urge.UrgeReminderActivity
import cn.obbenix.nim_services.NImComponentInitService
import cn.obbenix.services.ServiceLocator
import cn.obbenix.ui.weights.AxzTitleBar
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The messages tab's urge header opens UrgeReminderActivity, which lists the back-end's active urges; its setting dialog refuses a limit under 10 and saves one above; the sign-in summary card shows and is ignored. */
@RunWith(RobolectricTestRunner::class)
class UrgeReminderTest {

    @Test
    fun listsUrgesAndSavesSetting() {
        StandInBackend.collection(ImRoutes.URGES).add(mutableMapOf("token" to "t9", "itemId" to 31, "title" to "请假审批",
            "urgeCount" to 2, "latestSenderName" to "王工", "senders" to listOf(mapOf("senderName" to "王工")), "latestRemark" to "请尽快处理",
            "latestUrgeAt" to "2026-12-15 09:30:00"))
        // The messages tab's header counts the open urges and opens them.
        val main = startOnMessagesTab(9L)
        val tab = main.contacts
        waitFor { tab.childCount == 1 }
        assertEquals("您有 1 条催办", DataBindingUtil.getBinding<LayoutItemUrgeHeaderBinding>(tab.getChildAt(0))!!.tvPreview.text.toString())
        tab.getChildAt(0).performClick()
        val page = AppHost.follow(main, Duration.ofSeconds(1)) as UrgeReminderActivity
        val list = page.requireViewById<RecyclerView>(R.id.recyclerView)
        waitFor { list.childCount == 1 && list.getChildAt(0).findViewById<View>(R.id.tvTitle) != null }
        val card = list.getChildAt(0)
        assertEquals(listOf("请假审批", "第2次催办", "请尽快处理", "王工", "2026.12.15 09:30"),
            listOf(R.id.tvTitle, R.id.tvUrgeTimes, R.id.tvContent, R.id.tvSender, R.id.tvTime).map { card.requireViewById<TextView>(it).text.toString() })

        // The setting dialog shows the saved setting, refuses 9 a day and saves 12.
        StandInBackend.collection(ImRoutes.URGE_SETTINGS).add(mutableMapOf("token" to "t9", "dndStartTime" to "22:00", "dndEndTime" to "07:30", "dailyReceiveLimit" to 20))
        page.requireViewById<AxzTitleBar>(R.id.titleBar).rightView.performClick()
        val dialog = { page.supportFragmentManager.findFragmentByTag("UrgeSettingDialog") as DialogFragment? }
        waitFor { dialog()?.view?.findViewById<TextView>(R.id.tvEndTime)?.text?.toString() == "7 : 30" }
        val sheet = dialog()!!.requireView()
        assertEquals("22 : 00", sheet.requireViewById<TextView>(R.id.tvStartTime).text.toString())
        assertEquals("20", sheet.requireViewById<EditText>(R.id.etDailyLimit).text.toString())
        sheet.requireViewById<EditText>(R.id.etDailyLimit).setText("9")
        sheet.requireViewById<View>(R.id.tvConfirm).performClick()
        assertEquals("请设置>=10条", ShadowToast.getTextOfLatestToast())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        sheet.requireViewById<EditText>(R.id.etDailyLimit).setText("12")
        sheet.requireViewById<View>(R.id.tvConfirm).performClick()
        waitFor { dialog() == null }
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast())
        assertEquals(12.0, StandInBackend.collection(ImRoutes.URGE_SETTINGS).single()["dailyReceiveLimit"])

        // The home screen's sign-in summary of open urges shows as a card over the page; ignoring it takes it away.
        ServiceLocator.getInstance().getService(NImComponentInitService::class.java)!!.showLoginUrgeSummaryIfNeed()
        val decor = page.window.decorView as ViewGroup
        waitFor { decor.findViewById<TextView>(R.id.tvUrgeContent) != null }
        assertEquals("王工等催办了你1项待办", decor.requireViewById<TextView>(R.id.tvUrgeContent).text.toString())
        decor.requireViewById<View>(R.id.tvUrgeIgnore).performClick()
        waitFor { decor.findViewById<View>(R.id.tvUrgeContent) == null }
    }
}
