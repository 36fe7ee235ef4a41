package cn.obbenix.community

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import backend.AuthRoutes
import backend.CommunityPublishRoutes
import backend.CommunityRoutes
import backend.StandInBackend
import cn.obbenix.community.adapter.CommunityMessageAdapter
import cn.obbenix.community.dialog.PublishTypeDialog
import cn.obbenix.community.pojo.CommunityCommentMessageItem
import cn.obbenix.community.ui.PostListFragment
import cn.obbenix.community.ui.PostDetailActivityV2
import cn.obbenix.community.ui.PublishCommunityActivity
import cn.obbenix.community_services.CommunityComponentInitService
import cn.obbenix.home.ui.MainActivity
import cn.obbenix.manager.common.manager.UserManager
import cn.obbenix.manager.model.pojo.User
import cn.obbenix.services.ServiceLocator
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import host.AppHost
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The community's publish page, opened from the publish-type dialog and from a returned post in the feed. */
@RunWith(RobolectricTestRunner::class)
class PublishPostTest {

    private fun waitFor(done: () -> Boolean): Boolean {
        repeat(100) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); if (done()) return true; Thread.sleep(30) }
        return false
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun RecyclerView.childWith(text: String) = (0 until childCount).map { getChildAt(it) }.first { v -> texts(v).any { text in it } }

    private fun signedIn(): FragmentActivity {
        AppHost.useStandInBackend()
        AuthRoutes.users.add(mutableMapOf("id" to 9L, "personId" to 1009L, "phoneNumber" to "13800000009"))
        StandInBackend.collection("sessions").add(mutableMapOf("token" to "t9", "userId" to 9L))
        UserManager.setToken("t9")
        UserManager.save(User(id = 9L))
        return AppHost.start(Intent().setClassName(RuntimeEnvironment.getApplication(), MainActivity::class.java.name)) as FragmentActivity
    }

    @Test
    fun textTopicAndWorkspaceThenPlaceAndPictureReachTheFeed() {
        CommunityRoutes.channels.add(mutableMapOf("id" to 1L, "name" to "推荐", "channelCode" to "recommend"))
        CommunityPublishRoutes.topics.add(mutableMapOf("topicId" to 1L, "topicName" to "工地日常"))
        CommunityPublishRoutes.topics.add(mutableMapOf("topicId" to 2L, "topicName" to "安全"))
        CommunityPublishRoutes.workspaces.add(mutableMapOf("personId" to 1009L, "workspaceId" to 7L, "workspaceName" to "城南项目部"))
        CommunityRoutes.posts.add(mutableMapOf("postId" to 5L, "personId" to 1009L, "channelId" to 1L, "content" to "被退回的帖子", "postStatus" to 30,
            "address" to mapOf("address" to "城南工地", "addressDetail" to "城南路1号"),
            "extendContent" to listOf(mapOf("fileUrl" to "http://127.0.0.1:9/p.jpg", "mediaType" to "image", "imageSize" to "10x10"))))
        val main = signedIn()
        val feed = ServiceLocator.getInstance().getService(CommunityComponentInitService::class.java)!!.getCommunityHomeListFragment()
        main.supportFragmentManager.beginTransaction().replace(android.R.id.content, feed).commitNow()
        val list = { feed.childFragmentManager.fragments.filterIsInstance<PostListFragment>().first { it.arguments?.getInt("index") == 0 }.requireView().findViewById<RecyclerView>(R.id.recyclerView)!! }
        assertTrue(waitFor { runCatching { texts(list()).contains("被退回的帖子") }.getOrDefault(false) })

        // The publish-type dialog's 图文 opens the publish page in its "take" mode.
        val type = PublishTypeDialog().also { it.show(main.supportFragmentManager, "type") }
        shadowOf(Looper.getMainLooper()).idle()
        type.dialog!!.findViewById<View>(R.id.take)!!.performClick()
        // There the gallery opens at once; the picture picked is uploaded and shown.
        val gallery = AppHost.follow(main) as PictureSelectorSupporterActivity
        val photo = File(gallery.cacheDir, "site.png").apply {
            writeBytes(java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray())
        }
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia.generateLocalMedia(gallery, photo.path)))
        gallery.finish()
        var page = AppHost.follow(gallery) as PublishCommunityActivity
        assertEquals("take", page.intent.getStringExtra("from"))

        // Text, a topic and a workspace are published; the feed refreshes with the post.
        var b = page.getBinding()!!
        assertTrue(waitFor { b.rvPic.adapter!!.itemCount == 2 })
        assertTrue(waitFor { b.rvTopic.childCount == 2 })
        b.rvTopic.childWith("安全").performClick()
        b.etContent.setText("今天完工")
        b.tvWorkspace.performClick()
        assertTrue(waitFor { page.supportFragmentManager.findFragmentByTag("SelectWorkspaceDialog") != null })
        val spaces = (page.supportFragmentManager.findFragmentByTag("SelectWorkspaceDialog") as DialogFragment).dialog!!.findViewById<RecyclerView>(R.id.recyclerView)!!
        assertTrue(waitFor { spaces.childCount == 2 })
        spaces.childWith("城南项目部").performClick()
        assertEquals("城南项目部", b.tvWorkspace.text.toString())
        b.tvPublish.performClick()
        assertTrue(waitFor { page.isFinishing })
        val detail = AppHost.follow(page) as PostDetailActivityV2
        // The post's page shows its picture, loaded from the address the upload answered.
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        assertTrue(waitFor { views(detail.window.decorView).any { it.id == R.id.ivPic && (it as ImageView).drawable != null } })
        assertTrue(waitFor { texts(list()).any { "#安全#今天完工" in it } })
        val post = CommunityRoutes.posts.first { it["content"] == "#安全#今天完工" }
        assertEquals(listOf("安全"), post["topics"])
        assertEquals("城南项目部", post["projectName"])
        assertEquals(StandInBackend.collection("oss").single()["url"], ((post["extendContent"] as List<*>).single() as Map<*, *>)["fileUrl"])

        // The returned post opens the page with its place and picture, and is published again with them.
        list().scrollToPosition(list().adapter!!.itemCount - 1)
        shadowOf(Looper.getMainLooper()).idle()
        list().childWith("被退回的帖子").performClick()
        page = AppHost.follow(main) as PublishCommunityActivity
        b = page.getBinding()!!
        assertEquals("城南工地", b.tvAddress.text.toString())
        assertEquals(2, b.rvPic.adapter!!.itemCount)
        b.tvPublish.performClick()
        assertTrue(waitFor { texts(list()).any { "城南路1号" in it } })
        val again = CommunityRoutes.posts.first { it["postId"] == 5L }
        assertEquals(null, again["postStatus"])
        assertEquals("http://127.0.0.1:9/p.jpg", ((again["extendContent"] as List<*>).single() as Map<*, *>)["fileUrl"])
    }

    /** A reply in the message list shows what it said and its post, and opens that post's detail. */
    @Test
    fun aMessageOpensItsPost() {
        val main = signedIn()
        val list = RecyclerView(main).apply {
            layoutManager = LinearLayoutManager(main)
            adapter = CommunityMessageAdapter(2).apply {
                replaceAll(listOf(CommunityCommentMessageItem().apply { postId = 6; nickName = "老王"; commentTypeEnum = 1; commentContent = "说得好"; postContent = "今天完工" }))
            }
        }
        main.setContentView(list)
        shadowOf(Looper.getMainLooper()).idle()
        val shown = texts(list)
        assertTrue(shown.toString(), shown.containsAll(listOf("老王", "说得好", "今天完工")) && shown.any { it.startsWith("回复了你的评论") })
        list.getChildAt(0).performClick()
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(PostDetailActivityV2::class.java.name to 6L, opened.component?.className to opened.getLongExtra("postId", 0))
    }
}
