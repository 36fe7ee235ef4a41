package cn.obbenix.community

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import backend.AuthRoutes
import backend.CommunityRoutes
import backend.StandInBackend
import cn.obbenix.community.ui.VideoListActivity
import cn.obbenix.community.widget.ShortVideoSceneView
import cn.obbenix.manager.common.manager.UserManager
import cn.obbenix.manager.model.pojo.User
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The short video list (VideoListActivity): video posts one page each, the one shown playing. */
@RunWith(RobolectricTestRunner::class)
class VideoListTest {

    private fun waitFor(done: () -> Boolean): Boolean {
        repeat(100) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); if (done()) return true; Thread.sleep(30) }
        return false
    }

    private fun post(id: Long, media: String) = mutableMapOf<String, Any?>("postId" to id, "personId" to 1009L, "channelId" to 1L,
        "content" to "帖子$id", "createAt" to 1_700_000_000_000L, "extendContent" to listOf(mapOf("fileUrl" to "https://v.example/$id", "mediaType" to media)))

    @Test
    fun retriesPlaysPagesOnAndLikes() {
        AppHost.useStandInBackend()
        AuthRoutes.users.add(mutableMapOf("id" to 9L, "personId" to 1009L, "phoneNumber" to "13800000009"))
        StandInBackend.collection("sessions").add(mutableMapOf("token" to "t9", "userId" to 9L))
        UserManager.setToken("t9")
        UserManager.save(User(id = 9L))
        listOf(post(1, "video"), post(2, "video"), post(3, "image")).forEach { CommunityRoutes.posts.add(it) }
        val page = AppHost.start(Intent().setClassName(RuntimeEnvironment.getApplication(), VideoListActivity::class.java.name)
            .putExtra("postId", 4L).putExtra("sourceFrom", 1))
        val wrong = page.findViewById<TextView>(R.id.wrongView)!!

        // The post opened is not there yet: the error page shows; once it is, a tap loads it again.
        assertTrue(waitFor { wrong.visibility == View.VISIBLE })
        CommunityRoutes.posts.add(post(4, "video"))
        wrong.performClick()

        // The post plays (its play sign hides), and the video posts after it follow: 2 and 1, not the picture post 3.
        val pager = page.findViewById<ShortVideoSceneView>(R.id.shortVideoSceneView)!!.getChildAt(0) as ViewPager2
        val pageView = { i: Int -> (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(i)?.itemView }
        val playing = { i: Int -> pageView(i)?.findViewById<View>(R.id.controls)?.visibility == View.GONE }
        assertTrue(waitFor { playing(0) && pager.adapter?.itemCount == 3 })
        assertEquals("帖子4", pageView(0)!!.findViewById<TextView>(R.id.tvContent)!!.text)

        // Paging on plays the next video and pauses the first.
        pager.currentItem = 1
        assertTrue(waitFor { playing(1) && pageView(0)?.let { !playing(0) } != false })
        assertEquals("帖子2", pageView(1)!!.findViewById<TextView>(R.id.tvContent)!!.text)

        // A like is kept by the back-end and shows on the page.
        pageView(1)!!.findViewById<TextView>(R.id.tvLike)!!.performClick()
        assertTrue(waitFor { pageView(1)?.findViewById<TextView>(R.id.tvLike)?.text == "已赞 1" })
        assertTrue(CommunityRoutes.likes.any { it["businessId"] == 2L && it["personId"] == 1009L })
    }
}
