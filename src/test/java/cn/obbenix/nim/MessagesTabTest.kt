package cn.obbenix.nim

import android.app.AlertDialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.StandInBackend
import cn.obbenix.home.ui.MainActivity
import cn.obbenix.manager.common.manager.UserManager
import cn.obbenix.manager.model.pojo.User
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Signed in, the home screen's messages tab lists the IM conversations; one is pinned, one deleted. */
@RunWith(RobolectricTestRunner::class)
class MessagesTabTest {

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
    }

    private fun receive(from: String, text: String) {
        val msg = MessageBuilder.createTextMessage(from, SessionTypeEnum.P2P, text)
        msg.fromAccount = from
        msg.direct = MsgDirectionEnum.In
        NIMClient.getService(MsgService::class.java).saveMessageToLocal(msg, true)
        Thread.sleep(5)
    }

    /** Row names, top to bottom, each with "置顶" when pinned. */
    private fun rows(list: RecyclerView) = (0 until list.childCount).map { texts(list.getChildAt(it)).let { t -> t[0] + if (list.getChildAt(it).findViewById<View>(R.id.ivTop).visibility == View.VISIBLE) "+" else "" } }

    private fun longPress(list: RecyclerView, name: String, choice: Int) {
        (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it)[0] == name }.performLongClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        shadowOf(dialog).clickOnItem(choice)
    }

    @Test
    fun conversationsShowAndArePinnedAndDeleted() {
        UserManager.clear()
        AppHost.useStandInBackend()
        StandInBackend.collection("sessions").add(mutableMapOf("token" to "t5", "userId" to 5L))
        UserManager.setToken("t5")
        UserManager.save(User(id = 5L, personId = 5L))
        receive("alice", "明天开工")
        receive("bob", "图纸已发")
        receive("carol", "收到")

        val main = AppHost.start(AppHost.launcherIntent()) as MainActivity
        main.findViewById<View>(cn.obbenix.home.R.id.tabMessageView).performClick()
        AppHost.follow(main, Duration.ofSeconds(1))
        val list = main.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { list.childCount == 3 }
        assertEquals(listOf("carol", "bob", "alice"), rows(list))
        assertEquals("收到", texts(list.getChildAt(0))[2])
        // The IM account the back-end registered for this person is signed in.
        assertEquals("5_cmp", StandInBackend.collection("im.accounts").single()["imAccount"])

        longPress(list, "alice", 0)
        waitFor { rows(list).firstOrNull() == "alice+" }
        assertEquals(listOf("alice+", "carol", "bob"), rows(list))
        longPress(list, "carol", 1)
        waitFor { list.childCount == 2 }
        assertEquals(listOf("alice+", "bob"), rows(list))
    }
}
