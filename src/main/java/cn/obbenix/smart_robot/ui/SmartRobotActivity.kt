package cn.obbenix.smart_robot.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import answer.ChatSource
import answer.MessageDirection
import answer.MessageType
import chat.message.AnswerMessageItem
import chat.message.FollowUpMessageItem
import chat.message.NavSectionItem
import chat.message.RecommendQuestionItem
import cn.obbenix.app_services.services.utils.RouteDispatcher
import cn.obbenix.base.BaseActivity
import cn.obbenix.common_services.PictureSelectorService
import cn.obbenix.services.locator.ServiceLocator
import cn.obbenix.services.flowex.bind
import cn.obbenix.smart_robot.MediaImageLoader
import cn.obbenix.smart_robot.R
import com.fluid.afm.markdown.MarkdownParserFactory
import cn.obbenix.smart_robot.models.StreamAnswerRenderUpdate
import cn.obbenix.smart_robot.models.SmartRobotViewModel
import cn.obbenix.smart_robot.pojo.SmartAnswer
import cn.obbenix.smart_robot.ui.dialog.BottomSpeakDialog
import cn.obbenix.smart_robot.ui.weights.MarkdownRenderCache
import com.xwray.groupie.GroupieAdapter
import section.ConversationSection
import eventbus.AppEventBus
import utils.ToastUtils
import smartrobot.chat.state.ChatEvent

/**
 * The assistant (/welmeTra/WelmeTraActivity): the conversation, streamed answers with their
 * reasoning, references, follow-ups and feedback, and the recommended questions of the page it was
 * opened from (sourceClass), a page at a time. Extras: sourceClass, question (asked at once).
 */
class SmartRobotActivity : BaseActivity() {

    private val viewModel: SmartRobotViewModel by viewModels()

    private val adapter = GroupieAdapter()

    private val questionAdapter = GroupieAdapter()

    private val navAdapter = GroupieAdapter()

    /** The conversation's rows: questions and answers as AnswerMessageItem, follow-ups as FollowUpMessageItem. */
    private val section = ConversationSection()

    private val renderCache = MarkdownRenderCache()

    private lateinit var coordinator: SmartRobotConversationCoordinator

    private var questions: List<String> = emptyList()

    private var questionPage = 0

    private val tts by lazy {
        TtsController(this, viewModel::markSpeaking) { ToastUtils.show(this, getString(R.string.smart_robot_tts_unavailable)) }
    }

    /** Loads the answers' images and video covers (FluidMarkdown's loader) while the page lives. */
    private val mediaLoader = MediaImageLoader()

    override fun getLayout() = R.layout.activity_smart_robot

    override fun onBindView(savedInstanceState: Bundle?) {
        MarkdownParserFactory.drawableLoader = mediaLoader
        mapOf(R.id.recyclerView to adapter, R.id.recycler to questionAdapter, R.id.navSectionRecycler to navAdapter).forEach { (id, a) ->
            findViewById<RecyclerView>(id)!!.let {
                it.layoutManager = LinearLayoutManager(this)
                it.adapter = a
            }
        }
        adapter.add(section)
        val scrollDown = findViewById<View>(R.id.welmeTraScrollDown)!!
        coordinator = SmartRobotConversationCoordinator(findViewById(R.id.recyclerView)!!, scrollDown, adapter, section) { isFinishing || isDestroyed }
        coordinator.attach()
        scrollDown.setOnClickListener { coordinator.scrollToLatest() }
        val input = findViewById<EditText>(R.id.inputContentEt)!!
        findViewById<TextView>(R.id.tvSend)!!.setOnClickListener {
            val text = input.text.toString().trim()
            if (text.isEmpty()) return@setOnClickListener
            input.setText("")
            ask(text, ChatSource.INPUT)
        }
        findViewById<View>(R.id.ivStartSpeak)!!.setOnClickListener {
            BottomSpeakDialog(this) {
                input.setText(it)
                input.setSelection(it.length)
            }.show()
        }
        findViewById<TextView>(R.id.tvSwitchRecommend)!!.setOnClickListener {
            questionPage++
            showQuestions()
        }
        viewModel.bind(this, state = {
            navAdapter.update(it.recommendData.navSections.map { section -> NavSectionItem(section) { ask(it.question, ChatSource.RECOMMEND) } })
            questions = it.recommendData.questions
            questionPage = 0
            showQuestions()
        }, sideEffect = { effect ->
            when (effect) {
                is ChatEvent.Toast -> ToastUtils.show(this, effect.message)
                is ChatEvent.InitialHistoryLoaded -> coordinator.replaceItems(items(effect.msg))
                is ChatEvent.AnswerSuccess -> coordinator.updateItems(items(effect.msg), effect.isStop == true)
                is ChatEvent.ConversationUpdated -> coordinator.updateItems(items(effect.msg), true)
                is ChatEvent.PreviewPictureEffect -> ServiceLocator.getInstance().getService(PictureSelectorService::class.java)
                    ?.previewImages(this, listOf(effect.referenceUrl ?: effect.pictureUrl), 0, true)
                else -> Unit
            }
        })
        // The streamed answer: its first block adds the row, later blocks update it in place, and
        // the end completes it (its follow-ups follow once it is laid out).
        listOf("addContentEvent", "updateReasonEvent").forEach { key ->
            AppEventBus.get<Collection<SmartAnswer>>(key).observe(this) { coordinator.updateItems(items(it), false) }
        }
        AppEventBus.get<StreamAnswerRenderUpdate>("updateAnswerEvent").observe(this) { update ->
            section.groups.filterIsInstance<AnswerMessageItem>().lastOrNull { it.result.messageId == update.messageId }?.applyContentUpdate(update)
        }
        AppEventBus.get<Collection<SmartAnswer>>("doneAnswerEvent").observe(this) {
            coordinator.onAnswerCompleted(items(it), it.lastOrNull { answer -> answer.direct == MessageDirection.MSG_IN }?.messageId)
        }
        AppEventBus.get<String>("expandDeepThink").observe(this) { viewModel.toggleExpanded(it) }
        AppEventBus.get<Pair<String, Boolean>>("expendedReference").observe(this) { viewModel.setExpanded(it.first, it.second) }
        AppEventBus.get<String>("sendFollowUpData").observe(this) { ask(it, ChatSource.FOLLOW_UP) }
        AppEventBus.get<Pair<String, String>>("previewPictureEvent").observe(this) { viewModel.previewPicture(it.first, it.second) }
        viewModel.loadHistory()
        viewModel.syncPage(intent.getStringExtra("sourceClass").orEmpty())
        if (savedInstanceState == null) intent.getStringExtra("question")?.let { askQuestion(it) }
    }

    override fun onDestroy() {
        coordinator.detach()
        if (MarkdownParserFactory.drawableLoader === mediaLoader) MarkdownParserFactory.drawableLoader = null
        mediaLoader.close()
        tts.release()
        super.onDestroy()
    }

    /** Asks [question] here, as the floating entry does for an open assistant. */
    fun askQuestion(question: String) = ask(question, ChatSource.INPUT)

    private fun ask(question: String, source: ChatSource) {
        viewModel.askQuestion(question, showReason = true, allowStreamMock = false, questionSource = source)
    }

    private fun showQuestions() {
        val pages = (questions.size + PAGE_SIZE - 1) / PAGE_SIZE
        val page = if (pages == 0) emptyList() else questions.chunked(PAGE_SIZE)[questionPage % pages]
        questionAdapter.update(page.map { question -> RecommendQuestionItem(question) { ask(it, ChatSource.RECOMMEND) } })
        findViewById<TextView>(R.id.tvSwitchRecommend)!!.visibility = if (pages > 1) View.VISIBLE else View.GONE
    }

    private fun items(list: Collection<SmartAnswer>) = list.toList().flatMap { it.toMessages(it.answerCompleted) }.map {
        if (it.msgType == MessageType.FOLLOW_UP) FollowUpMessageItem(it.messageId, it.followUps.orEmpty()) else AnswerMessageItem(it, ::onAction, renderCache)
    }

    /** What an answer row asks for: feedback, a new answer, reading aloud, copying, opening a route or a video. */
    private fun onAction(action: UiAction) {
        when (action) {
            is UiAction.Feedback -> viewModel.submitFeedback(action.messageId, action.feedback)
            is UiAction.Regenerate -> viewModel.resendLastQuestion(action.messageId)
            is UiAction.ToggleSpeech -> tts.submit(action)
            is UiAction.Copy -> getSystemService(ClipboardManager::class.java)?.setPrimaryClip(ClipData.newPlainText(null, action.content))
            is UiAction.Route -> RouteDispatcher.getInstance().route(this, action.router.url.orEmpty())
            is UiAction.OpenVideo -> RouteDispatcher.getInstance().route(this, action.videoUrl)
        }
    }

    private companion object {
        const val PAGE_SIZE = 3
    }
}
