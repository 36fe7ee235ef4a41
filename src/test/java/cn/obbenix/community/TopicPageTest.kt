package cn.obbenix.community

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import backend.AuthRoutes
import backend.CommunityRoutes
import backend.StandInBackend
import cn.obbenix.community.ui.TopicPostsActivity
import cn.obbenix.manager.common.manager.UserManager
import cn.obbenix.manager.model.pojo.User
import cn.obbenix.services.ServiceLocator
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A topic's page (/community/topicCommunity): the topic's head and its posts. */
@RunWith(RobolectricTestRunner::class)
class TopicPageTest {

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun topicShowsItsHeadAndPosts() {
        AppHost.useStandInBackend()
        AuthRoutes.users.add(mutableMapOf("id" to 9L, "personId" to 1009L, "phoneNumber" to "13800000009"))
        StandInBackend.collection("sessions").add(mutableMapOf("token" to "t9", "userId" to 9L))
        UserManager.setToken("t9")
        UserManager.save(User(id = 9L))
        listOf("工地日常" to "今天浇筑完成", "工地日常" to "收工了", "招工" to "招钢筋工").forEachIndexed { i, (topic, text) ->
            CommunityRoutes.posts.add(mutableMapOf("postId" to i + 1L, "personId" to 1009L, "channelId" to 1L, "content" to text, "topics" to listOf(topic)))
        }
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        ServiceLocator.getInstance().navigate("/community/topicCommunity", app) { it.withString("topicName", "#工地日常#") }
        val page = AppHost.start(shadowOf(app).nextStartedActivity) as TopicPostsActivity
        val list = page.findViewById<RecyclerView>(R.id.recyclerView)!!
        for (i in 0 until 60) {
            if (texts(list).containsAll(listOf("收工了", "2条帖子 1人浏览"))) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(30)
        }
        val shown = texts(list)
        assertEquals("工地日常", page.findViewById<TextView>(R.id.tvTitle)!!.text.toString())
        assertTrue(shown.toString(), shown.containsAll(listOf("#工地日常", "2条帖子 1人浏览", "今天浇筑完成", "收工了")))
        assertTrue(!shown.contains("招钢筋工"))
    }
}
