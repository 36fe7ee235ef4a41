package cn.obbenix.smart_robot

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import backend.StandInBackend
import cn.obbenix.manager.common.manager.UserManager
import cn.obbenix.manager.model.pojo.User
import cn.obbenix.smart_robot.services.MainProcessHSService
import cn.obbenix.smart_robot.ui.SmartRobotActivity
import com.bytedance.speech.speechengine.SpeechEngineGenerator
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowTextToSpeech
import java.time.Duration
import java.util.Locale

/** The assistant (/welmeTra/WelmeTraActivity) against the stand-in back-end. Its conversation store is one per process, so each test class runs one page's story. */
abstract class AssistantPage {

    protected fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    protected fun SmartRobotActivity.rows(id: Int) = views(findViewById<View>(id)!!).filterIsInstance<TextView>()

    protected fun SmartRobotActivity.texts(id: Int = R.id.recyclerView) = rows(id).map { it.text.toString() }

    /** Texts of the rows' views with [id] (the chat.message items' own views). */
    protected fun SmartRobotActivity.item(id: Int) = rows(R.id.recyclerView).filter { it.id == id }.map { it.text.toString() }

    protected fun waitFor(done: () -> Boolean) {
        repeat(150) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(50)
        }
    }

    protected fun SmartRobotActivity.tap(id: Int, text: String) {
        rows(id).first { it.text.toString() == text }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The shown views of the answer rows' actions described as [description] (like, dislike, read aloud ...). */
    protected fun SmartRobotActivity.actions(description: String) = views(findViewById<View>(R.id.recyclerView)!!).filter { it.contentDescription == description && it.isShown }

    protected fun SmartRobotActivity.ask(question: String) {
        requireViewById<EditText>(R.id.inputContentEt).setText(question)
        requireViewById<View>(R.id.tvSend).performClick()
    }

    protected fun open() = AppHost.start(
        Intent().setClassName(RuntimeEnvironment.getApplication(), SmartRobotActivity::class.java.name).putExtra("sourceClass", "home")
    ) as SmartRobotActivity

    protected fun signedInWithDocs() {
        StandInBackend.store.clear()
        AppHost.useStandInBackend()
        UserManager.setToken("token")
        UserManager.save(User(id = 31L, personId = 31L))
        listOf("请假流程" to "在工作台提交请假申请\n由班组长审批", "工资查询" to "在我的页面查看工资单", "考勤打卡" to "在首页打卡", "安全培训" to "在学习中心参加培训")
            .forEach { (title, content) -> StandInBackend.collection("assistantDocs").add(mutableMapOf("title" to title, "content" to content, "page" to "home")) }
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class AssistantTest : AssistantPage() {
    @Test
    fun askStreamsAnswerKeepsHistory() {
        signedInWithDocs()
        StandInBackend.collection("assistantNavSections").add(mutableMapOf("key" to "leave", "name" to "请假", "icon" to "", "question" to "请假流程", "page" to "home"))
        val page = open()
        // Recommended questions of the page, three at a time.
        waitFor { page.texts(R.id.recycler).size == 3 }
        assertEquals(listOf("请假流程", "工资查询", "考勤打卡"), page.texts(R.id.recycler))
        page.requireViewById<View>(R.id.tvSwitchRecommend).performClick()
        waitFor { page.texts(R.id.recycler).size == 1 }
        assertEquals(listOf("安全培训"), page.texts(R.id.recycler))

        // The page's nav section asks its question.
        assertEquals(listOf("请假", "请假流程"), page.texts(R.id.navSectionRecycler))
        (page.rows(R.id.navSectionRecycler).first().parent.parent as View).performClick()
        waitFor { page.item(R.id.contentTv).isNotEmpty() }
        val shown = page.texts()
        // The answer's markdown is rendered: its two lines run on as one paragraph.
        assertTrue(shown.toString(), "请假流程" in shown && "在工作台提交请假申请 由班组长审批" in page.item(R.id.tvContent))
        // Its references, reasoning and follow-ups show in its rows.
        assertEquals("参考1篇资料", page.item(R.id.referenceCount).last())
        assertEquals(listOf("工资查询", "考勤打卡", "安全培训"), page.item(R.id.contentTv))
        assertTrue(shown.toString(), shown.any { it.contains("找到1篇与「请假流程」相关的资料") })

        // Feedback reaches the back-end on the answer it gave; the other choice goes.
        page.actions("赞").single().performClick()
        waitFor { StandInBackend.collection("assistantFeedback").isNotEmpty() }
        assertEquals("like", StandInBackend.collection("assistantFeedback").single()["rating"])
        waitFor { page.actions("踩").isEmpty() }
        assertEquals(1, page.actions("赞").size)

        // A follow-up is asked in the same conversation.
        page.tap(R.id.recyclerView, "工资查询")
        waitFor { "在我的页面查看工资单" in page.item(R.id.tvContent) }
        val answers = StandInBackend.collection("assistantAnswers")
        assertEquals(answers[0]["session_id"], answers[1]["session_id"])

        // An error event shows its error.
        page.ask("天气")
        waitFor { "没有找到与「天气」相关的内容" in page.texts() }

        // The conversation is kept: a new page shows it again.
        page.finish()
        val again = open()
        waitFor { "在工作台提交请假申请 由班组长审批" in again.texts() }
        assertTrue(again.texts(R.id.recycler).isEmpty())
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class AssistantVoiceTest : AssistantPage() {
    @Test
    fun voiceInputAsksAndAnswerIsReadAloud() {
        signedInWithDocs()
        // The phone's speech service and a Chinese voice, as a device has them.
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(MainProcessHSService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MainProcessHSService::class.java), service.onBind(Intent()))
        ShadowTextToSpeech.addLanguageAvailability(Locale.SIMPLIFIED_CHINESE)
        val page = open()

        page.requireViewById<View>(R.id.ivStartSpeak).performClick()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        SpeechEngineGenerator.say("工资")
        SpeechEngineGenerator.say("查询")
        waitFor { dialog.requireViewById<TextView>(R.id.tvPeaking).text.toString() == "工资查询" }
        dialog.requireViewById<View>(R.id.tvSpeakTips).performClick()
        waitFor { !dialog.isShowing }
        assertEquals("工资查询", page.requireViewById<EditText>(R.id.inputContentEt).text.toString())

        page.requireViewById<View>(R.id.tvSend).performClick()
        waitFor { page.actions("朗读").isNotEmpty() }
        page.actions("朗读").single().performClick()
        // The phone's TTS engine connects.
        waitFor { ShadowTextToSpeech.getLastTextToSpeechInstance() != null }
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).onInitListener.onInit(TextToSpeech.SUCCESS)
        val spoken = { ShadowTextToSpeech.getLastTextToSpeechInstance()?.let { shadowOf(it).lastSpokenText } }
        waitFor { spoken() != null }
        assertEquals("在我的页面查看工资单", spoken())
    }
}
