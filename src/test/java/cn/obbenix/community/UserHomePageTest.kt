package cn.obbenix.community

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.AuthRoutes
import backend.CommunityRoutes
import backend.StandInBackend
import cn.obbenix.community.ui.AchievementFragment
import cn.obbenix.community.ui.PostListFragment
import cn.obbenix.community.ui.PostUserHomePageActivity
import cn.obbenix.community_services.CommunityComponentInitService
import cn.obbenix.home.ui.MainActivity
import cn.obbenix.manager.common.manager.UserManager
import cn.obbenix.manager.model.pojo.User
import cn.obbenix.services.ServiceLocator
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A person's own page, opened from the feed's avatar: their posts, the posts they liked, their achievements. */
@RunWith(RobolectricTestRunner::class)
class UserHomePageTest {

    private fun waitFor(done: () -> Boolean): Boolean {
        repeat(80) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); if (done()) return true; Thread.sleep(30) }
        return false
    }

    private fun texts(view: View?): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun ownPostsLikedPostsAndAchievements() {
        AppHost.useStandInBackend()
        AuthRoutes.users.add(mutableMapOf("id" to 10L, "personId" to 1010L, "phoneNumber" to "13800000010"))
        StandInBackend.collection("sessions").add(mutableMapOf("token" to "t10", "userId" to 10L))
        UserManager.setToken("t10")
        UserManager.save(User(id = 10L))
        CommunityRoutes.profiles.add(mutableMapOf("personId" to 1010L, "nickname" to "老王"))
        CommunityRoutes.channels.add(mutableMapOf("id" to 1L, "name" to "推荐", "channelCode" to "recommend"))
        listOf(1010L to "我的帖子", 2000L to "别人的帖子").forEachIndexed { i, (person, text) ->
            CommunityRoutes.posts.add(mutableMapOf("postId" to i + 1L, "personId" to person, "channelId" to 1L, "content" to text))
        }
        CommunityRoutes.achieves.add(mutableMapOf("achieveId" to 1L, "personId" to 1010L, "title" to "安全生产标兵", "projectName" to "一号楼"))
        val main = AppHost.start(Intent().setClassName(RuntimeEnvironment.getApplication(), MainActivity::class.java.name)) as FragmentActivity
        val feed = ServiceLocator.getInstance().getService(CommunityComponentInitService::class.java)!!.getCommunityHomeListFragment()
        main.supportFragmentManager.beginTransaction().replace(android.R.id.content, feed).commitNow()
        assertTrue(waitFor { user.UserManager.getInstance().getPersonalInfo() != null })

        feed.requireView().findViewById<View>(R.id.head)!!.performClick()
        val page = AppHost.follow(main, Duration.ofSeconds(2)) as PostUserHomePageActivity
        assertTrue(waitFor { page.findViewById<TextView>(R.id.name)!!.text == "老王" })
        assertEquals(listOf("帖子", "赞过", "成就"), texts(page.findViewById(R.id.magicIndicator)))
        val list = { index: Int -> page.supportFragmentManager.fragments.filterIsInstance<PostListFragment>().firstOrNull { it.arguments?.getInt("index") == index }?.view?.findViewById<RecyclerView>(R.id.recyclerView) }
        assertTrue(waitFor { texts(list(0)).contains("我的帖子") })
        assertTrue(!texts(list(0)).contains("别人的帖子"))

        // Liking the post puts it under the liked tab.
        list(0)!!.getChildAt(0).findViewById<View>(R.id.llLike)!!.performClick()
        assertTrue(waitFor { CommunityRoutes.likes.any { it["personId"] == 1010L && it["businessId"] == 1L } })
        val tabs = page.findViewById<ViewGroup>(R.id.magicIndicator)!!.getChildAt(0) as ViewGroup
        (tabs.getChildAt(0) as ViewGroup).getChildAt(1).performClick()
        assertTrue(waitFor { texts(list(1)).contains("我的帖子") })

        (tabs.getChildAt(0) as ViewGroup).getChildAt(2).performClick()
        assertTrue(waitFor {
            texts(page.supportFragmentManager.fragments.filterIsInstance<AchievementFragment>().firstOrNull()?.view).contains("安全生产标兵")
        })
    }
}
