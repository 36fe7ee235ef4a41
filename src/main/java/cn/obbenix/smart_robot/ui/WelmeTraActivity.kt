package cn.obbenix.smart_robot.ui

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import answer.ChatSource
import answer.FeedbackType
import answer.MessageDirection
import answer.MessageType
import answer.SmartAnswerResult
import chat.message.FollowUpMessageItem
import chat.message.NavSectionItem
import chat.message.RecommendQuestionItem
import chat.message.ReferenceContentItem
import chat.message.RouteCardItem
import answer.nextDislikeState
import answer.nextLikeState
import cn.obbenix.app_services.services.utils.RouteDispatcher
import cn.obbenix.base.BaseActivity
import cn.obbenix.services.flowex.bind
import cn.obbenix.smart_robot.R
import cn.obbenix.smart_robot.models.WelmeTraViewModel
import cn.obbenix.smart_robot.pojo.SmartAnswer
import cn.obbenix.smart_robot.ui.dialog.BottomSpeakDialog
import com.xwray.groupie.Group
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import eventbus.AppEventBus
import utils.ToastUtils
import welmetra.chat.state.ChatEvent

/**
 * The assistant (/welmeTra/WelmeTraActivity): the conversation, streamed answers with their
 * reasoning, references, follow-ups and feedback, and the recommended questions of the page it was
 * opened from (sourceClass), a page at a time. Extras: sourceClass, question (asked at once).
 */
class WelmeTraActivity : BaseActivity() {

    private val viewModel: WelmeTraViewModel by viewModels()

    private val adapter = GroupieAdapter()

    private val questionAdapter = GroupieAdapter()

    private val navAdapter = GroupieAdapter()

    private var messages: Collection<SmartAnswer> = emptyList()

    private var questions: List<String> = emptyList()

    private var questionPage = 0

    private val tts by lazy {
        TtsController(this, { _, _ -> show(messages) }) { ToastUtils.show(this, getString(R.string.smart_robot_tts_unavailable)) }
    }

    override fun getLayout() = R.layout.activity_smart_robot

    override fun onBindView(savedInstanceState: Bundle?) {
        mapOf(R.id.recyclerView to adapter, R.id.recycler to questionAdapter, R.id.navSectionRecycler to navAdapter).forEach { (id, a) ->
            requireViewById<RecyclerView>(id).let {
                it.layoutManager = LinearLayoutManager(this)
                it.adapter = a
            }
        }
        val input = requireViewById<EditText>(R.id.inputContentEt)
        requireViewById<TextView>(R.id.tvSend).setOnClickListener {
            val text = input.text.toString().trim()
            if (text.isEmpty()) return@setOnClickListener
            input.setText("")
            ask(text, ChatSource.INPUT)
        }
        requireViewById<View>(R.id.ivStartSpeak).setOnClickListener {
            BottomSpeakDialog(this) {
                input.setText(it)
                input.setSelection(it.length)
            }.show()
        }
        requireViewById<TextView>(R.id.tvSwitchRecommend).setOnClickListener {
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
                is ChatEvent.InitialHistoryLoaded -> show(effect.msg)
                is ChatEvent.AnswerSuccess -> show(effect.msg)
                is ChatEvent.ConversationUpdated -> show(effect.msg)
                else -> show(messages)
            }
        })
        listOf("addContentEvent", "updateAnswerEvent", "doneAnswerEvent", "updateReasonEvent").forEach { key ->
            AppEventBus.get<Any>(key).observe(this) { show(messages) }
        }
        AppEventBus.get<String>("sendFollowUpData").observe(this) { ask(it, ChatSource.FOLLOW_UP) }
        viewModel.loadHistory()
        viewModel.syncPage(intent.getStringExtra("sourceClass").orEmpty())
        intent.getStringExtra("question")?.let { askQuestion(it) }
    }

    override fun onDestroy() {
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
        requireViewById<TextView>(R.id.tvSwitchRecommend).visibility = if (pages > 1) View.VISIBLE else View.GONE
    }

    private fun show(list: Collection<SmartAnswer>) {
        messages = list
        adapter.update(list.toList().flatMap { it.toMessages(it.answerCompleted) }.map {
            if (it.msgType == MessageType.FOLLOW_UP) FollowUpMessageItem(it.messageId, it.followUps.orEmpty()) else MessageItem(it)
        })
        requireViewById<RecyclerView>(R.id.recyclerView).scrollToPosition(adapter.itemCount - 1)
    }

    private fun row(text: String, color: Int = Color.BLACK, onClick: (() -> Unit)? = null) = TextView(this).apply {
        this.text = text
        setTextColor(color)
        setPadding(24, 12, 24, 12)
        onClick?.let { click -> setOnClickListener { click() } }
    }

    private fun list(items: List<Group>) = RecyclerView(this).apply {
        layoutManager = LinearLayoutManager(context)
        adapter = GroupieAdapter().apply { update(items) }
    }

    /** One message: a question on the right; an answer's reasoning, text, references, routes and feedback. */
    private inner class MessageItem(val result: SmartAnswerResult) : Item<GroupieViewHolder>() {
        override fun getLayout() = R.layout.layout_left_message

        override fun bind(viewHolder: GroupieViewHolder, position: Int) {
            val view = viewHolder.itemView.requireViewById<LinearLayout>(R.id.body)
            view.removeAllViews()
            view.gravity = if (result.direct == MessageDirection.MSG_OUT) Gravity.END else Gravity.START
            if (result.showReason && !result.reasoningMessage.isNullOrEmpty()) {
                view.addView(row(listOfNotNull(result.reasonTimeTips?.ifEmpty { null }, result.reasoningMessage).joinToString("\n"), Color.GRAY))
            }
            view.addView(row(result.answer.orEmpty()))
            view.addView(list(result.references.orEmpty().map { ReferenceContentItem(it.title) }))
            view.addView(list(result.routerList.orEmpty().map { router -> RouteCardItem(router) { RouteDispatcher.getInstance().route(this@WelmeTraActivity, it.url.orEmpty()) } }))
            if (result.direct == MessageDirection.MSG_IN && result.answerCompleted) {
                val feedback = LinearLayout(view.context)
                feedback.addView(row(getString(R.string.smart_robot_action_like) + if (result.feedback == FeedbackType.LIKE) "✓" else "") {
                    result.feedback.nextLikeState()?.let { viewModel.submitFeedback(result.messageId, it) }
                })
                feedback.addView(row(getString(R.string.smart_robot_action_dislike) + if (result.feedback == FeedbackType.DISLIKE) "✓" else "") {
                    result.feedback.nextDislikeState()?.let { viewModel.submitFeedback(result.messageId, it) }
                })
                feedback.addView(row(getString(R.string.smart_robot_action_speech) + if (tts.isSpeaking(result.messageId)) "中" else "") {
                    tts.submit(UiAction.ToggleSpeech(result.messageId, result.answer.orEmpty()))
                })
                view.addView(feedback)
            }
        }
    }

    private companion object {
        const val PAGE_SIZE = 3
    }
}
