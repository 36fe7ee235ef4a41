package cn.obbenix.community

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import backend.AuthRoutes
import backend.CommunityRoutes
import backend.StandInBackend
import cn.obbenix.community.ui.PostListFragment
import cn.obbenix.community_services.CommunityComponentInitService
import cn.obbenix.home.ui.MainActivity
import cn.obbenix.manager.common.manager.UserManager
import cn.obbenix.manager.model.pojo.User
import cn.obbenix.services.ServiceLocator
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The community's channel feed (CommunityComponentInitService's home list page), signed in. */
@RunWith(RobolectricTestRunner::class)
class ChannelFeedTest {

    private fun waitFor(done: () -> Boolean): Boolean {
        repeat(100) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); if (done()) return true; Thread.sleep(30) }
        return false
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun FragmentActivity.showFeed(): Fragment {
        val feed = ServiceLocator.getInstance().getService(CommunityComponentInitService::class.java)!!.getCommunityHomeListFragment()
        supportFragmentManager.beginTransaction().replace(android.R.id.content, feed).commitNow()
        return feed
    }

    @Test
    fun channelsPostsPagingReadMarksAndGuideOnce() {
        AppHost.useStandInBackend()
        AuthRoutes.users.add(mutableMapOf("id" to 8L, "personId" to 1008L, "phoneNumber" to "13800000008"))
        StandInBackend.collection("sessions").add(mutableMapOf("token" to "t8", "userId" to 8L))
        UserManager.setToken("t8")
        UserManager.save(User(id = 8L))
        CommunityRoutes.channels.add(mutableMapOf("id" to 1L, "name" to "推荐", "channelCode" to "recommend"))
        CommunityRoutes.channels.add(mutableMapOf("id" to 2L, "name" to "工友圈", "channelCode" to "circle"))
        (1L..12L).forEach { CommunityRoutes.posts.add(mutableMapOf("postId" to it, "personId" to 1008L, "channelId" to 1L, "content" to "帖子$it", "createAt" to 1_700_000_000_000L)) }
        CommunityRoutes.intros.add(mutableMapOf("img" to "", "text" to "欢迎来到社区"))
        val main = AppHost.start(Intent().setClassName(RuntimeEnvironment.getApplication(), MainActivity::class.java.name)) as FragmentActivity
        val feed = main.showFeed()

        // The channels become tabs, and the first channel's newest page of ten posts shows.
        assertTrue(waitFor { texts(feed.requireView().findViewById(R.id.magicIndicator)!!) == listOf("推荐", "工友圈") })
        val page = { feed.childFragmentManager.fragments.filterIsInstance<PostListFragment>().first { it.arguments?.getInt("index") == 0 }.requireView() }
        val list = { page().findViewById<RecyclerView>(R.id.recyclerView)!! }
        assertTrue(waitFor { list().adapter?.itemCount == 10 })
        assertTrue(texts(list()).contains("帖子12"))

        // The guidance shows once: skipping it records that it was shown.
        val guide = feed.childFragmentManager.findFragmentByTag("CommunityGuidanceDialog") as androidx.fragment.app.DialogFragment
        guide.dialog!!.findViewById<View>(R.id.tvDismiss)!!.performClick()
        assertTrue(user.UserManager.getInstance().isWelcomeShown())

        // Loading more appends the remaining two posts.
        val refresh = { page().findViewById<SmartRefreshLayout>(R.id.refreshLayout)!! }
        refresh().autoLoadMore()
        assertTrue(waitFor { list().adapter?.itemCount == 12 })

        // Posts shown for two seconds (of the wall clock) before the page is left are reported read with the next refresh.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        Thread.sleep(2500)
        InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(main); callActivityOnResume(main) }
        refresh().autoRefresh()
        assertTrue(waitFor { CommunityRoutes.reads.any { it["personId"] == 1008L } })

        // A later visit does not show the guidance again.
        val again = main.showFeed()
        waitFor { again.childFragmentManager.fragments.isNotEmpty() }
        assertNull(again.childFragmentManager.findFragmentByTag("CommunityGuidanceDialog"))
    }

    @Test
    fun refreshAndLoadMoreShowTheirStates() {
        StandInBackend.store.clear()
        AppHost.useStandInBackend()
        AuthRoutes.users.add(mutableMapOf("id" to 9L, "personId" to 1009L, "phoneNumber" to "13800000009"))
        StandInBackend.collection("sessions").add(mutableMapOf("token" to "t9", "userId" to 9L))
        UserManager.setToken("t9")
        UserManager.save(User(id = 9L))
        CommunityRoutes.channels.add(mutableMapOf("id" to 1L, "name" to "推荐", "channelCode" to "recommend"))
        (1L..12L).forEach { CommunityRoutes.posts.add(mutableMapOf("postId" to it, "personId" to 1009L, "channelId" to 1L, "content" to "帖子$it", "createAt" to 1_700_000_000_000L)) }
        val main = AppHost.start(Intent().setClassName(RuntimeEnvironment.getApplication(), MainActivity::class.java.name)) as FragmentActivity
        val feed = main.showFeed()
        val page = { feed.childFragmentManager.fragments.filterIsInstance<PostListFragment>().first().requireView() }
        val list = { page().findViewById<RecyclerView>(R.id.recyclerView)!! }
        val refresh = { page().findViewById<SmartRefreshLayout>(R.id.refreshLayout)!! }
        assertTrue(waitFor { feed.childFragmentManager.fragments.any { it is PostListFragment } && list().adapter?.itemCount == 10 })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        // A full page leaves loading more open; the last, shorter page closes it.
        assertTrue(refresh().autoLoadMore())
        assertTrue(waitFor { list().adapter?.itemCount == 12 })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertFalse(refresh().autoLoadMore())
        StandInBackend.store.clear()
    }
}
