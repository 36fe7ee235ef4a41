package cn.obbenix.nim

import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import attachment.AttachmentParser
import backend.ImRoutes
import backend.StandInBackend
import cn.obbenix.nim.ui.ChatRoomActivity
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** A card message in the chat: its preset button replies once (the back-end refuses a second press); an unknown action asks for a newer app. */
@RunWith(RobolectricTestRunner::class)
class CardMessageTest {

    @Test
    fun cardButtonsActAsTheirCodeSays() {
        val main = startOnMessagesTab(8L)
        waitFor { NIMClient.getStatus() == StatusCode.LOGINED }
        val json = """{"title":"混凝土浇筑申请","content":"3号楼今晚浇筑","buttons":[{"title":"同意","action":"PRESET_BUTTON","presetButtonType":"AGREE"},{"title":"投票","action":"VOTE"}]}"""
        val card = MessageBuilder.createCustomMessage("ops", SessionTypeEnum.P2P, AttachmentParser.JsonAttachment(json))
        card.fromAccount = "ops"
        card.direct = MsgDirectionEnum.In
        NIMClient.getService(MsgService::class.java).saveMessageToLocal(card, true)
        val contacts = main.contacts
        waitFor { contacts.childCount == 1 }
        contacts.getChildAt(0).performClick()
        val chat = AppHost.follow(main, Duration.ofSeconds(1)) as ChatRoomActivity
        val list = chat.requireViewById<RecyclerView>(R.id.recyclerView)
        waitFor { list.childCount == 1 }
        assertEquals("混凝土浇筑申请", list.getChildAt(0).requireViewById<TextView>(R.id.title).text.toString())
        fun button(i: Int) = list.getChildAt(0).requireViewById<LinearLayout>(R.id.llOperate).getChildAt(i)

        button(1).performClick()
        assertEquals("当前版本不支持，请升级APP后查看", ShadowToast.getTextOfLatestToast())
        button(0).performClick()
        waitFor { list.childCount == 2 }
        assertEquals("同意", (list.getChildAt(1) as TextView).text.toString())
        assertEquals("AGREE", StandInBackend.collection(ImRoutes.PRESSES).single()["presetButtonType"])
        button(0).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "已处理过该消息" }
        assertEquals("已处理过该消息", ShadowToast.getTextOfLatestToast())
        assertEquals(2, list.childCount)
    }
}
