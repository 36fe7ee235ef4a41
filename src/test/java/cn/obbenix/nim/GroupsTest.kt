package cn.obbenix.nim

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.ImRoutes
import backend.StandInBackend
import cn.obbenix.nim.ui.ChatRoomActivity
import cn.obbenix.nim.ui.setting.ChatRecordActivity
import cn.obbenix.nim.ui.setting.ChatSettingActivity
import cn.obbenix.nim.ui.team.ChatTeamMembersActivity
import cn.obbenix.nim.ui.team.CreateTeamActivity
import cn.obbenix.services.ServiceLocator
import com.jeremyliao.liveeventbus.LiveEventBus
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.team.TeamService
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import cn.obbenix.resources.R as Res

/** A group is created from the back-end's crowd types and workspaces; its settings add a member, list them and show its history. */
@RunWith(RobolectricTestRunner::class)
class GroupsTest {

    private fun RecyclerView.row(i: Int, id: Int) = getChildAt(i).requireViewById<TextView>(id).text.toString()

    private fun chooseFirst() {
        val list = ShadowDialog.getLatestDialog().requireViewById<ViewGroup>(android.R.id.content).getChildAt(0) as RecyclerView
        waitFor { list.childCount == 1 }
        list.getChildAt(0).performClick()
    }

    @Test
    fun createGroupThenAddMemberAndReadHistory() {
        val main = startOnMessagesTab(6L)
        waitFor { NIMClient.getStatus() == StatusCode.LOGINED }
        StandInBackend.collection(ImRoutes.CROW_TYPES).add(mutableMapOf("type" to "PROJECT", "title" to "项目群", "content" to "项目成员沟通"))
        StandInBackend.collection(ImRoutes.WORKSPACES).add(mutableMapOf("workspaceId" to 11L, "workspaceType" to 1, "workspaceName" to "一号工地", "organizationalUnitName" to "甲建筑"))
        StandInBackend.collection("users").add(mutableMapOf("id" to 70L, "personId" to 7L, "realName" to "李工"))

        ServiceLocator.getInstance().navigate("/nim/chat/team/create", main)
        val create = AppHost.follow(main, Duration.ofSeconds(1)) as CreateTeamActivity
        val form = create.requireViewById<RecyclerView>(R.id.recyclerView)
        waitFor { form.childCount == 3 }
        create.requireViewById<View>(R.id.confirm).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "请输入群名称" }
        assertEquals("请输入群名称", ShadowToast.getTextOfLatestToast())
        form.getChildAt(0).requireViewById<EditText>(R.id.valueInput).setText("三号楼群")
        form.getChildAt(1).performClick()
        chooseFirst()
        form.getChildAt(2).performClick()
        chooseFirst()
        waitFor { form.row(2, R.id.valueText) == "一号工地" }
        assertEquals("项目群", form.row(1, R.id.valueText))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the button takes one tap per half second
        create.requireViewById<View>(R.id.confirm).performClick()
        waitFor { create.isFinishing }
        val team = NIMClient.getService(TeamService::class.java).queryTeamBlock("100000")!!
        assertEquals("三号楼群", team.name)

        // The group's chat page opens its settings; a picked person joins; members and history show.
        ServiceLocator.getInstance().navigate("/nim/ChatRoomActivity", main) {
            it.withString("sessionId", "100000")
            it.withInt("sessionType", SessionTypeEnum.Team.value)
        }
        val chat = AppHost.follow(main, Duration.ofSeconds(1)) as ChatRoomActivity
        chat.requireViewById<View>(R.id.ivSetting).performClick()
        val setting = AppHost.follow(chat, Duration.ofSeconds(1)) as ChatSettingActivity
        val rows = setting.requireViewById<RecyclerView>(R.id.recycler)
        waitFor { rows.childCount == 4 }
        assertEquals("三号楼群", rows.row(0, Res.id.content))
        assertEquals("1人", rows.row(1, Res.id.content))
        LiveEventBus.get<String>("personSelectedData").post("7")
        waitFor { rows.row(1, Res.id.content) == "2人" }
        assertEquals("2人", rows.row(1, Res.id.content))

        rows.getChildAt(1).performClick()
        val members = AppHost.follow(setting, Duration.ofSeconds(1)) as ChatTeamMembersActivity
        val list = members.requireViewById<RecyclerView>(R.id.recycler)
        waitFor { list.childCount == 2 }
        assertEquals(listOf("", "李工"), (0..1).map { list.row(it, R.id.name) })
        members.finish()

        StandInBackend.collection(ImRoutes.TEAM_MESSAGES).add(mutableMapOf("tid" to "100000", "messageType" to "TEXT", "senderName" to "李工", "content" to "明天浇筑", "sendTime" to "1"))
        StandInBackend.collection(ImRoutes.TEAM_MESSAGES).add(mutableMapOf("tid" to "100000", "messageType" to "IMAGE", "senderName" to "李工", "url" to "http://127.0.0.1:1/a.png", "sendTime" to "2"))
        StandInBackend.collection(ImRoutes.TEAM_MESSAGES).add(mutableMapOf("tid" to "100000", "messageType" to "FILE", "senderName" to "李工", "url" to "http://127.0.0.1:1/b.pdf", "fileName" to "图纸.pdf", "sendTime" to "3"))
        rows.getChildAt(2).performClick()
        val record = AppHost.follow(setting, Duration.ofSeconds(1)) as ChatRecordActivity
        val history = record.requireViewById<RecyclerView>(R.id.recyclerView)
        waitFor { history.childCount == 3 }
        assertEquals(listOf("明天浇筑", "[图片]", "[文件] 图纸.pdf"), (0..2).map { history.row(it, Res.id.content) })
        assertEquals(View.VISIBLE, history.getChildAt(1).requireViewById<View>(Res.id.image).visibility)
        // A file downloaded before opens in a viewer, which is granted read access.
        java.io.File(record.cacheDir, "im_files/图纸.pdf").apply { parentFile!!.mkdirs() }.writeBytes(byteArrayOf(1, 2, 3))
        history.getChildAt(2).performClick()
        waitFor { shadowOf(record).peekNextStartedActivity() != null }
        val opened = shadowOf(record).nextStartedActivity
        assertEquals(listOf("content", "cn.obbenix.manager.fileProvider", true),
            listOf(opened.data!!.scheme, opened.data!!.authority, opened.flags and android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION != 0))
    }
}
