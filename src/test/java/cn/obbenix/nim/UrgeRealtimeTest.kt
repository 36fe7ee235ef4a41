package cn.obbenix.nim

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import backend.ImRoutes
import backend.StandInBackend
import cn.obbenix.nim.ui.urge.UrgeReminderActivity
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.model.CustomNotification
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Duration

/** Reminders that IM delivers while the urge page is open (a class of its own: the buses keep their last events for the JVM). */
@RunWith(RobolectricTestRunner::class)
class UrgeRealtimeTest {

    /** The open 催办提醒 page follows the reminders that arrive: an urge's end, delivered by IM, takes its card away. */
    @Test
    fun openPageFollowsArrivingReminders() {
        StandInBackend.collection(ImRoutes.URGES).clear()
        StandInBackend.collection(ImRoutes.URGES).add(mutableMapOf("token" to "t9", "itemId" to 32, "title" to "请假审批",
            "urgeCount" to 1, "latestSenderName" to "王工", "senders" to listOf(mapOf("senderName" to "王工")), "latestRemark" to "请尽快处理",
            "latestUrgeAt" to "2026-12-15 09:30:00"))
        val main = startOnMessagesTab(9L)
        waitFor { main.contacts.childCount == 1 && NIMClient.getStatus() == StatusCode.LOGINED }
        main.contacts.getChildAt(0).performClick()
        val page = AppHost.follow(main, Duration.ofSeconds(1)) as UrgeReminderActivity
        val list = page.requireViewById<RecyclerView>(R.id.recyclerView)
        waitFor { list.childCount == 1 && list.getChildAt(0).findViewById<View>(R.id.tvTitle) != null }
        NIMClient.getService(MsgService::class.java).sendCustomNotification(CustomNotification().apply {
            sessionId = "9_cmp"
            fromAccount = "urge-center"
            content = """{"bizType":"URGE_REMIND","toImAccount":"9_cmp","payload":{"eventType":"END","ouId":1,"itemId":32}}"""
        })
        waitFor { list.children().none { it.findViewById<View>(R.id.tvTitle) != null } }
        assertEquals(emptyList<View>(), list.children().filter { it.findViewById<View>(R.id.tvTitle) != null })
        StandInBackend.collection(ImRoutes.URGES).clear()
    }

    private fun RecyclerView.children() = (0 until childCount).map { getChildAt(it) }
}
