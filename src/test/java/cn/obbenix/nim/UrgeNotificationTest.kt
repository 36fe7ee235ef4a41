package cn.obbenix.nim

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import cn.obbenix.nim.databinding.LayoutItemUrgeHeaderBinding
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.model.CustomNotification
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An urge notification that IM delivers raises its card over the page; the urge's end takes it away; a count shows in the messages tab. */
@RunWith(RobolectricTestRunner::class)
class UrgeNotificationTest {

    private fun urge(payload: String) = NIMClient.getService(MsgService::class.java).sendCustomNotification(CustomNotification().apply {
        sessionId = "9_cmp"
        fromAccount = "urge-center"
        content = """{"bizType":"URGE_REMIND","toImAccount":"9_cmp","payload":$payload}"""
    })

    @Test
    fun urgeNotificationShowsItsCard() {
        val main = startOnMessagesTab(9L)
        waitFor { NIMClient.getStatus() == StatusCode.LOGINED }
        urge("""{"eventType":"POPUP","sourceBizType":"approval_pending_message","itemId":"31","title":"催办提醒","content":"王工催办了你：请假审批","jumpUrl":"/nim/urge/reminder"}""")
        val decor = main.window.decorView as ViewGroup
        waitFor { decor.findViewById<TextView>(R.id.tvUrgeContent) != null }
        assertEquals("王工催办了你：请假审批", decor.requireViewById<TextView>(R.id.tvUrgeContent).text.toString())
        urge("""{"eventType":"END","ouId":1,"itemId":31}""")
        waitFor { decor.findViewById<View>(R.id.tvUrgeContent) == null }
        assertEquals(null, decor.findViewById<View>(R.id.tvUrgeContent))
        // A realtime count of the open urges shows in the messages tab's header.
        val header = { main.contacts.getChildAt(0)?.let { DataBindingUtil.getBinding<LayoutItemUrgeHeaderBinding>(it) }?.tvPreview?.text?.toString() }
        urge("""{"eventType":"COUNT","ouId":1,"activeCount":3,"latestUrgeAt":1765800000000}""")
        waitFor { header() == "您有 3 条催办" }
        assertEquals("您有 3 条催办", header())
    }
}
