package cn.obbenix.community

import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import backend.AuthRoutes
import backend.CommunityRoutes
import backend.StandInBackend
import cn.obbenix.community.dialog.AchievementDialog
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** A new achievement shown over the feed: its card saved to the gallery, then shared to the feed as a post. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AchievementShareTest {

    private fun waitFor(done: () -> Boolean): Boolean {
        repeat(80) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); if (done()) return true; Thread.sleep(30) }
        return false
    }

    @Test
    fun saveAndShareOwnAchievement() {
        AppHost.useStandInBackend()
        AuthRoutes.users.add(mutableMapOf("id" to 11L, "personId" to 1011L, "phoneNumber" to "13800000011"))
        StandInBackend.collection("sessions").add(mutableMapOf("token" to "t11", "userId" to 11L))
        UserManager.setToken("t11")
        UserManager.save(User(id = 11L))
        CommunityRoutes.channels.add(mutableMapOf("id" to 1L, "name" to "推荐", "channelCode" to "recommend"))
        CommunityRoutes.achieves.add(mutableMapOf("achieveId" to 7L, "personId" to 1011L, "title" to "安全生产标兵", "projectName" to "一号楼"))
        val main = AppHost.start(Intent().setClassName(RuntimeEnvironment.getApplication(), MainActivity::class.java.name)) as FragmentActivity
        val feed = ServiceLocator.getInstance().getService(CommunityComponentInitService::class.java)!!.getCommunityHomeListFragment()
        main.supportFragmentManager.beginTransaction().replace(android.R.id.content, feed).commitNow()
        val dialog = { main.supportFragmentManager.findFragmentByTag("AchievementDialog") as? AchievementDialog }
        assertTrue(waitFor { dialog()?.view != null })
        val card = dialog()!!.requireView()

        val pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).apply { mkdirs() }
        card.findViewById<View>(R.id.tvSave)!!.performClick()
        assertTrue(waitFor { pictures.listFiles().orEmpty().any { it.name.endsWith(".png") && it.length() > 0 } })
        assertTrue(waitFor { ShadowToast.getTextOfLatestToast() == "成功保存至相册" })

        card.findViewById<View>(R.id.tvShare)!!.performClick()
        assertTrue(waitFor { CommunityRoutes.posts.any { it["achieveId"] == 7L } })
        val post = CommunityRoutes.posts.first { it["achieveId"] == 7L }
        assertEquals(listOf(1011L, "安全生产标兵"), listOf(post["personId"], post["content"]))
        val url = ((post["extendContent"] as List<*>).single() as Map<*, *>)["fileUrl"]
        assertTrue(StandInBackend.collection("oss").any { it["url"] == url })
        assertTrue(waitFor { ShadowToast.getTextOfLatestToast() == "分享成功" })
    }
}
