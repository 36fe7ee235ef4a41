package cn.obbenix.smart_robot

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import android.text.Spanned
import android.view.MotionEvent
import cn.obbenix.manager.common.manager.UserManager
import cn.obbenix.manager.model.pojo.User
import config.ServerConfig
import org.robolectric.Shadows.shadowOf
import android.view.View
import android.widget.TextView
import backend.StandInBackend
import com.fluid.afm.media.ClickableMediaSpan
import io.noties.markwon.core.spans.StrongEmphasisSpan
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class AssistantAnswerTest : AssistantPage() {
    @Test
    fun streamedAnswerRendersMarkdownReferencesAndFollowUps() {
        signedInWithDocs()
        StandInBackend.collection("assistantDocs").add(mutableMapOf("title" to "加班", "content" to "加班需**提前申请**\n由班组长审批\nhttps://v.example.com/overtime.mp4", "page" to "home"))
        val page = open()
        page.ask("加班")
        // The answer streams into its row; its follow-ups come once it is complete and laid out.
        waitFor { page.item(R.id.contentTv).isNotEmpty() }
        val answer = page.rows(R.id.recyclerView).last { it.id == R.id.tvContent }
        val text = answer.text.toString()
        assertTrue(text, text.startsWith("加班需提前申请") && "由班组长审批" in text && '*' !in text)
        val spans = answer.text as Spanned
        val bold = spans.getSpans(0, text.length, StrongEmphasisSpan::class.java).single()
        assertEquals("提前申请", text.substring(spans.getSpanStart(bold), spans.getSpanEnd(bold)))
        // A video link on its own line shows as the video's cover.
        assertEquals(1, spans.getSpans(0, text.length, ClickableMediaSpan::class.java).size)
        assertEquals(listOf("请假流程", "工资查询", "考勤打卡"), page.item(R.id.contentTv))
        // Its reference opens under the count.
        assertEquals("参考1篇资料", page.item(R.id.referenceCount).last())
        val row = views(page.requireViewById(R.id.recyclerView))
        row.last { it.id == R.id.referenceHeader }.performClick()
        val reference = row.last { it.id == R.id.referenceContent } as TextView
        waitFor { reference.isShown }
        assertEquals("《加班》", reference.text.toString())
    }

    @Test
    fun tappingAPictureInAnAnswerOpensIt() {
        signedInWithDocs()
        UserManager.save(User(id = 32L, personId = 32L))
        val picture = ServerConfig.apiHost().trimEnd('/') + "/files/overtime.png"
        StandInBackend.collection("assistantDocs").add(mutableMapOf("title" to "加班", "content" to "加班申请单如下\n![申请单]($picture)\n由班组长审批", "page" to "home"))
        val page = open()
        page.ask("加班")
        waitFor { page.rows(R.id.recyclerView).any { it.id == R.id.tvContent && "由班组长审批" in it.text } }
        val answer = page.rows(R.id.recyclerView).last { it.id == R.id.tvContent }
        answer.draw(Canvas(Bitmap.createBitmap(answer.width, answer.height, Bitmap.Config.ARGB_8888)))
        val text = answer.text as Spanned
        val span = text.getSpans(0, text.length, ClickableMediaSpan::class.java).single()
        val x = answer.totalPaddingLeft + answer.layout.getPrimaryHorizontal(text.getSpanStart(span)) + 1f
        val y = answer.totalPaddingTop + (span.top + span.bottom) / 2f
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { answer.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, x, y, 0)) }
        // The picture opens in the app's image viewer.
        waitFor { shadowOf(page).peekNextStartedActivity() != null }
        val viewer = shadowOf(page).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, viewer.action)
        assertEquals(picture, viewer.dataString)
    }

    @Test
    fun aVideoInAnAnswerShowsItsCover() {
        signedInWithDocs()
        val video = "https://v.example.com/overtime.mp4"
        // The video's first frame, as the platform's retriever reads it.
        ShadowMediaMetadataRetriever.addFrame(video, 0, Bitmap.createBitmap(160, 90, Bitmap.Config.ARGB_8888))
        StandInBackend.collection("assistantDocs").add(mutableMapOf("title" to "加班", "content" to "加班视频\n$video\n由班组长审批", "page" to "home"))
        val page = open()
        page.ask("加班")
        waitFor { page.rows(R.id.recyclerView).any { it.id == R.id.tvContent && "由班组长审批" in it.text } }
        val answer = page.rows(R.id.recyclerView).last { it.id == R.id.tvContent }
        val text = answer.text as Spanned
        val cover = text.getSpans(0, text.length, ClickableMediaSpan::class.java).single().drawable
        waitFor { cover.hasResult() }
        // The cover is the video's frame, cropped to the row's width (400dp here) at the cover's ratio.
        val frame = (cover.result as BitmapDrawable).bitmap
        assertEquals(listOf(400, 208), listOf(frame.width, frame.height))
    }
}
