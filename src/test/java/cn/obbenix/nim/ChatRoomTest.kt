package cn.obbenix.nim

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import backend.StandInBackend
import cn.obbenix.nim.databinding.LayoutChatMessageLeftFileBinding
import cn.obbenix.nim.databinding.LayoutChatMessageRightTextBinding
import cn.obbenix.nim.ui.ChatRoomActivity
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.time.Duration

/** From the messages tab a conversation opens in ChatRoomActivity; a sent text shows there (its given right-text item), in its history and in the tab; a received file shows by its name and size. */
@RunWith(RobolectricTestRunner::class)
class ChatRoomTest {

    private fun RecyclerView.texts() = (0 until childCount).map { (getChildAt(it) as? TextView)?.text?.toString() ?: (getChildAt(it).requireViewById<TextView>(R.id.tvContent)).text.toString() }

    @Test
    fun sentTextShowsInChatHistoryAndRecentContacts() {
        NIMClient.getService(AuthService::class.java).logout()
        // The app signs in to IM with the account the back-end registers for this person; a message arrives.
        val main = startOnMessagesTab(6L)
        waitFor { NIMClient.getStatus() == StatusCode.LOGINED }
        assertEquals("6_cmp", StandInBackend.collection("im.accounts").single()["imAccount"])
        val hello = MessageBuilder.createTextMessage("dave", SessionTypeEnum.P2P, "在吗")
        hello.fromAccount = "dave"
        hello.direct = MsgDirectionEnum.In
        NIMClient.getService(MsgService::class.java).saveMessageToLocal(hello, true)
        val contacts = main.contacts
        waitFor { contacts.childCount == 1 }
        contacts.getChildAt(0).performClick()
        val chat = AppHost.follow(main, Duration.ofSeconds(1)) as ChatRoomActivity
        val list = chat.requireViewById<RecyclerView>(R.id.recyclerView)
        waitFor { list.childCount == 1 }
        chat.requireViewById<EditText>(R.id.etInput).setText("明早八点到")
        chat.requireViewById<View>(R.id.btnSend).performClick()
        waitFor { list.childCount == 2 }
        assertEquals(listOf("在吗", "明早八点到"), list.texts())
        assertEquals("", chat.requireViewById<EditText>(R.id.etInput).text.toString())
        assertTrue(DataBindingUtil.getBinding<ViewDataBinding>(list.getChildAt(1)) is LayoutChatMessageRightTextBinding)

        // Opened again, the chat reads its history; the tab shows the sent text as the latest.
        chat.finish()
        val again = AppHost.start(chat.intent) as ChatRoomActivity
        val history = again.requireViewById<RecyclerView>(R.id.recyclerView)
        waitFor { history.childCount == 2 }
        assertEquals(listOf("在吗", "明早八点到"), history.texts())
        waitFor { contacts.texts() == listOf("明早八点到") }
        assertEquals(listOf("明早八点到"), contacts.texts())

        // A file arrives as the SDK delivers it: its row shows the file's name and size.
        val file = File(again.cacheDir, "a.pdf").apply { writeBytes(ByteArray(2048)) }
        val drawing = MessageBuilder.createFileMessage("dave", SessionTypeEnum.P2P, file, "三号楼图纸.pdf")
        drawing.fromAccount = "dave"
        drawing.direct = MsgDirectionEnum.In
        NIMClient.getService(MsgService::class.java).saveMessageToLocal(drawing, true)
        waitFor { history.childCount == 3 }
        val row = DataBindingUtil.getBinding<ViewDataBinding>(history.getChildAt(2)) as LayoutChatMessageLeftFileBinding
        assertEquals("三号楼图纸.pdf", row.tvDisplayName.text.toString())
        assertEquals("2.0 kB", row.tvDisplaySize.text.toString())
    }
}
