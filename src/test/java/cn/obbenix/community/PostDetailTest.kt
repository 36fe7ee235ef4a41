package cn.obbenix.community

import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.AuthRoutes
import backend.CommunityRoutes
import backend.StandInBackend
import cn.obbenix.community.dialog.CommentDialog
import cn.obbenix.community.ui.PostDetailActivityV2
import cn.obbenix.community.ui.PostListFragment
import cn.obbenix.community_services.CommunityComponentInitService
import cn.obbenix.home.ui.MainActivity
import cn.obbenix.manager.common.manager.UserManager
import cn.obbenix.manager.model.pojo.User
import cn.obbenix.services.ServiceLocator
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import cn.obbenix.resources.ui.VideoPlayerActivity
import android.widget.VideoView
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** A post opened from the feed: its comments, liking it, commenting, removing one's comment, a reply thread, and a post gone meanwhile. */
@RunWith(RobolectricTestRunner::class)
class PostDetailTest {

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
    fun commentsLikesCommentingAndDeletedPost() {
        AppHost.useStandInBackend()
        AuthRoutes.users.add(mutableMapOf("id" to 11L, "personId" to 1011L, "phoneNumber" to "13800000011"))
        StandInBackend.collection("sessions").add(mutableMapOf("token" to "t11", "userId" to 11L))
        UserManager.setToken("t11")
        UserManager.save(User(id = 11L))
        CommunityRoutes.profiles.add(mutableMapOf("personId" to 2011L, "nickname" to "老李"))
        CommunityRoutes.channels.add(mutableMapOf("id" to 1L, "name" to "推荐", "channelCode" to "recommend"))
        CommunityRoutes.posts.add(mutableMapOf("postId" to 1L, "personId" to 2011L, "channelId" to 1L, "content" to "工地安全第一", "postStatus" to 20))
        StandInBackend.collection("communityComments").add(mutableMapOf("commentId" to 1L, "postId" to 1L, "personId" to 2011L, "content" to "说得对"))
        StandInBackend.collection("communityComments").add(mutableMapOf("commentId" to 2L, "postId" to 1L, "personId" to 2011L, "topId" to 1L, "content" to "没错"))
        val main = AppHost.start(Intent().setClassName(RuntimeEnvironment.getApplication(), MainActivity::class.java.name)) as FragmentActivity
        val feed = ServiceLocator.getInstance().getService(CommunityComponentInitService::class.java)!!.getCommunityHomeListFragment()
        main.supportFragmentManager.beginTransaction().replace(android.R.id.content, feed).commitNow()
        val feedList = { feed.childFragmentManager.fragments.filterIsInstance<PostListFragment>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.recyclerView) }
        assertTrue(waitFor { feedList()?.childCount == 1 && user.UserManager.getInstance().getPersonalInfo() != null })

        // A feed item opens its post with the comments under it.
        feedList()!!.getChildAt(0).performClick()
        val detail = AppHost.follow(main, Duration.ofSeconds(2)) as PostDetailActivityV2
        val list = detail.findViewById<RecyclerView>(R.id.recycler)!!
        assertTrue(waitFor { texts(list).containsAll(listOf("工地安全第一", "评论 2", "说得对")) })
        assertEquals("老李", detail.findViewById<TextView>(R.id.tvName)!!.text.toString())

        // Like, then unlike.
        val likeCount = { list.getChildAt(0).findViewById<TextView>(R.id.tvLikeCount)!!.text.toString() }
        list.getChildAt(0).findViewById<View>(R.id.llLike)!!.performClick()
        assertTrue(waitFor { likeCount() == "1" && CommunityRoutes.likes.any { it["personId"] == 1011L && it["businessId"] == 1L } })
        list.getChildAt(0).findViewById<View>(R.id.llLike)!!.performClick()
        assertTrue(waitFor { likeCount() == "点赞" && CommunityRoutes.likes.isEmpty() })

        // A text comment from the comment box shows on top of the comments.
        detail.findViewById<View>(R.id.edSearch)!!.performClick()
        assertTrue(waitFor { detail.supportFragmentManager.findFragmentByTag("CommentDialog") != null })
        val box = (detail.supportFragmentManager.findFragmentByTag("CommentDialog") as DialogFragment).requireView()
        box.findViewById<EditText>(R.id.editContent)!!.setText("我也来说两句")
        box.findViewById<View>(R.id.tvSend)!!.performClick()
        assertTrue(waitFor { texts(list).containsAll(listOf("评论 3", "我也来说两句")) })

        // One's own comment is removed with a long press.
        (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains("我也来说两句") }.performLongClick()
        assertTrue(waitFor { detail.supportFragmentManager.findFragmentByTag("RemoveCommentDialog") != null })
        (detail.supportFragmentManager.findFragmentByTag("RemoveCommentDialog") as DialogFragment).dialog!!.findViewById<View>(R.id.tvRemove)!!.performClick()
        assertTrue(waitFor { !texts(list).contains("我也来说两句") && texts(list).contains("评论 2") })

        // A comment's replies open in its thread, where one answers it and removes the answer.
        (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains("说得对") }.findViewById<View>(R.id.tvMore)!!.performClick()
        assertTrue(waitFor { detail.supportFragmentManager.findFragmentByTag("CommentDetailDialog") != null })
        val thread = detail.supportFragmentManager.findFragmentByTag("CommentDetailDialog") as DialogFragment
        val threadView = { thread.dialog!!.window!!.decorView }
        assertTrue(waitFor { texts(threadView()).containsAll(listOf("说得对", "1条回复", "没错")) })
        // Its one reply is all there is, so the thread has no more to load.
        val noMore = SmartRefreshLayout::class.java.getDeclaredField("mFooterNoMoreData").apply { isAccessible = true }
        assertTrue(noMore.getBoolean(threadView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)))
        threadView().findViewById<View>(R.id.edSearch)!!.performClick()
        assertTrue(waitFor { thread.childFragmentManager.fragments.any { it is CommentDialog } })
        val replyBox = thread.childFragmentManager.fragments.first { it is CommentDialog }.requireView()
        replyBox.findViewById<EditText>(R.id.editContent)!!.setText("我来回复")
        replyBox.findViewById<View>(R.id.tvSend)!!.performClick()
        assertTrue(waitFor { texts(threadView()).containsAll(listOf("2条回复", "我来回复")) })
        assertTrue(StandInBackend.collection("communityComments").any { it["content"] == "我来回复" && it["topId"] == 1L })
        val replies = threadView().findViewById<RecyclerView>(R.id.recyclerView)!!
        (0 until replies.childCount).map { replies.getChildAt(it) }.first { texts(it).contains("我来回复") }.performLongClick()
        assertTrue(waitFor { thread.childFragmentManager.findFragmentByTag("RemoveCommentDialog") != null })
        (thread.childFragmentManager.findFragmentByTag("RemoveCommentDialog") as DialogFragment).dialog!!.findViewById<View>(R.id.tvRemove)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(cn.obbenix.resources.R.id.tvYes)!!.performClick()
        assertTrue(waitFor { !texts(threadView()).contains("我来回复") && texts(threadView()).contains("1条回复") })
        threadView().findViewById<View>(R.id.ivClose)!!.performClick()
        assertTrue(waitFor { detail.supportFragmentManager.findFragmentByTag("CommentDetailDialog") == null })

        // A voice comment is recorded while the button is held; under three seconds it is dropped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        detail.findViewById<View>(R.id.ivVoice)!!.performClick()
        assertTrue(waitFor { detail.supportFragmentManager.findFragmentByTag("RecordingDialog") != null })
        val recording = (detail.supportFragmentManager.findFragmentByTag("RecordingDialog") as DialogFragment).dialog!!
        val hold = { seconds: Long ->
            val button = recording.findViewById<View>(R.id.btnRecord)!!
            button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
            button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        }
        hold(1)
        assertEquals("说话时间太短", ShadowToast.getTextOfLatestToast())
        hold(4)
        assertEquals(View.VISIBLE, recording.findViewById<View>(R.id.tvDone)!!.visibility)
        // Robolectric's recorder writes no file: the microphone's bytes are put where it recorded.
        val recorded = detail.supportFragmentManager.findFragmentByTag("RecordingDialog")!!.let { f -> f.javaClass.getDeclaredField("fileName").apply { isAccessible = true }.get(f) as String }
        java.io.File(recorded).writeBytes(byteArrayOf(1, 2, 3))
        recording.findViewById<View>(R.id.tvDone)!!.performClick()
        assertTrue(waitFor { detail.supportFragmentManager.findFragmentByTag("RecordingDialog") == null })
        // The recording is uploaded and posted as an audio comment.
        assertTrue(waitFor { StandInBackend.collection("communityComments").any { (it["medias"] as? List<*>)?.any { m -> (m as Map<*, *>)["mediaType"] == "audio" } == true } })

        // A post deleted meanwhile shows so on the next refresh.
        CommunityRoutes.posts.first()["deleted"] = true
        detail.findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!.autoRefresh()
        // The empty view and the message are two effects, which may come in separate turns of the looper.
        assertTrue(waitFor { detail.findViewById<View>(R.id.emptyView)!!.visibility == View.VISIBLE && ShadowToast.getTextOfLatestToast() != "说话时间太短" })
        assertEquals("该帖子已被删除", ShadowToast.getTextOfLatestToast())
    }

    /** A post's video plays in the player (`/resources/video/player`). */
    @Test
    fun aPostsVideoPlays() {
        AppHost.useStandInBackend()
        CommunityRoutes.posts.add(mutableMapOf("postId" to 2L, "personId" to 2011L, "channelId" to 1L, "content" to "开工视频", "postStatus" to 20,
            "extendContent" to listOf(mapOf("fileUrl" to "http://127.0.0.1:9/v.mp4", "mediaType" to "video"))))
        val detail = AppHost.start(Intent().setClassName(RuntimeEnvironment.getApplication(), PostDetailActivityV2::class.java.name).putExtra("postId", 2L))
        val list = detail.findViewById<RecyclerView>(R.id.recycler)!!
        assertTrue(waitFor { texts(list).contains("开工视频") })
        list.getChildAt(0).findViewById<View>(R.id.ivPlay)!!.performClick()
        val player = AppHost.follow(detail) as VideoPlayerActivity
        val video = (player.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as VideoView
        assertEquals("http://127.0.0.1:9/v.mp4", shadowOf(video).videoURIString)
    }
}
