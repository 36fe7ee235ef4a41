package cn.obbenix.nim

import android.app.AlertDialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.ImRoutes
import backend.StandInBackend
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.team.LocalTeamStore
import com.netease.nimlib.sdk.uinfo.LocalUserStore
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo
import cn.obbenix.nim.ui.ChatRoomActivity
import cn.obbenix.nim.ui.setting.ChatSettingActivity
import cn.obbenix.ui.weights.AxzoTabView
import host.AppHost
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Signed in, the home screen's messages tab lists the IM conversations; two are pinned, one deleted. */
@RunWith(RobolectricTestRunner::class)
class MessagesTabTest {

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** [text] arrives from [from], in their own chat or in the group [team]. */
    private fun receive(from: String, text: String, team: String? = null) {
        val msg = MessageBuilder.createTextMessage(team ?: from, if (team == null) SessionTypeEnum.P2P else SessionTypeEnum.Team, text)
        msg.fromAccount = from
        msg.direct = MsgDirectionEnum.In
        NIMClient.getService(MsgService::class.java).saveMessageToLocal(msg, true)
        Thread.sleep(5)
    }

    /** Row names, top to bottom, each with "置顶" when pinned. */
    private fun rows(list: RecyclerView) = (0 until list.childCount).map { texts(list.getChildAt(it)).let { t -> t[0] + if (list.getChildAt(it).requireViewById<View>(R.id.ivTop).visibility == View.VISIBLE) "+" else "" } }

    private fun longPress(list: RecyclerView, name: String, choice: Int) {
        (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it)[0] == name }.performLongClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        shadowOf(dialog).clickOnItem(choice)
    }

    @Test
    fun conversationsShowAndArePinnedAndDeleted() {
        // Signed in to IM already (the app's own sign-in then keeps it), these have arrived.
        NIMClient.getService(AuthService::class.java).login(LoginInfo("5_cmp", "t"))
        receive("alice", "明天开工")
        receive("bob", "图纸已发")
        receive("carol", "收到")
        val main = startOnMessagesTab(5L)
        val list = main.contacts
        waitFor { list.childCount == 3 }
        assertEquals(listOf("carol", "bob", "alice"), rows(list))
        assertEquals("收到", texts(list.getChildAt(0))[3])

        longPress(list, "alice", 0)
        waitFor { rows(list).firstOrNull() == "alice+" }
        assertEquals(listOf("alice+", "carol", "bob"), rows(list))
        // Pinned chats keep the order of the newest first, as when the tab loads.
        longPress(list, "bob", 0)
        waitFor { rows(list).firstOrNull() == "bob+" }
        assertEquals(listOf("bob+", "alice+", "carol"), rows(list))
        longPress(list, "carol", 1)
        waitFor { list.childCount == 2 }
        assertEquals(listOf("bob+", "alice+"), rows(list))
    }

    @Test
    fun conversationsAndChatTitleShowNames() {
        // The IM server knows 王工's profile and our group; a message came from each.
        NIMClient.getService(AuthService::class.java).login(LoginInfo("8_cmp", "t"))
        LocalUserStore.serverUpdate(NimUserInfo("5301_cmp", "王工", null))
        LocalTeamStore.serverAddMembers("300007", "三号楼群", null, mapOf("8_cmp" to "", "5301_cmp" to ""))
        receive("5301_cmp", "明天开工")
        receive("5301_cmp", "图纸已发", "300007")
        val main = startOnMessagesTab(8L)
        val list = main.contacts
        waitFor { list.childCount == 2 }
        assertEquals(listOf("三号楼群", "王工"), rows(list))

        list.getChildAt(1).performClick()
        val chat = AppHost.follow(main, Duration.ofSeconds(1)) as ChatRoomActivity
        assertEquals("王工", chat.requireViewById<TextView>(R.id.name).text.toString())
        // The person's chat settings show who the chat is with by name.
        chat.requireViewById<View>(R.id.ivSetting).performClick()
        val setting = AppHost.follow(chat, Duration.ofSeconds(1)) as ChatSettingActivity
        waitFor { texts(setting.window.decorView).contains("聊天对象") }
        assertEquals("王工", texts(setting.window.decorView).let { it[it.indexOf("聊天对象") + 1] })
        setting.finish()
        chat.finish()
        list.getChildAt(0).performClick()
        assertEquals("三号楼群", (AppHost.follow(main, Duration.ofSeconds(1)) as ChatRoomActivity).requireViewById<TextView>(R.id.name).text.toString())
    }

    @Test
    fun badgeCountsUnreadChatsAndOpenUrges() {
        // Two chats, a person's and a group's, each with a message not read yet, and one open urge.
        StandInBackend.collection(ImRoutes.URGES).add(mutableMapOf("token" to "t7", "itemId" to 33, "title" to "请假审批", "latestUrgeAt" to "2026-12-15 09:30:00"))
        NIMClient.getService(AuthService::class.java).login(LoginInfo("7_cmp", "t"))
        receive("5302_cmp", "明天开工")
        receive("5302_cmp", "图纸已发", "300008")
        val main = startOnMessagesTab(7L)
        val badge = main.requireViewById<AxzoTabView>(cn.obbenix.home.R.id.tabMessageView).badgeView
        waitFor { badge.text == "3" }
        assertTrue(badge.visibility == View.VISIBLE)
        assertEquals("3", badge.text.toString())
        // A new message counts; reading a chat, or deleting it, takes its messages off.
        receive("5302_cmp", "收到")
        waitFor { badge.text == "4" }
        assertEquals("4", badge.text.toString())
        val list = main.contacts
        waitFor { list.childCount == 3 }
        list.getChildAt(1).performClick()
        (AppHost.follow(main, Duration.ofSeconds(1)) as ChatRoomActivity).finish()
        waitFor { badge.text == "2" }
        assertEquals("2", badge.text.toString())
        longPress(list, "300008", 1)
        waitFor { badge.text == "1" }
        assertEquals("1", badge.text.toString())
        StandInBackend.collection(ImRoutes.URGES).clear()
    }
}
