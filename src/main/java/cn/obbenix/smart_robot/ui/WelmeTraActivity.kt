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
import answer.nextDislikeState
import answer.nextLikeState
import cn.obbenix.base.BaseActivity
import cn.obbenix.services.flowex.bind
import cn.obbenix.smart_robot.R
import cn.obbenix.smart_robot.models.WelmeTraViewModel
import cn.obbenix.smart_robot.pojo.SmartAnswer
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

    private var messages: Collection<SmartAnswer> = emptyList()

    private var questions: List<String> = emptyList()

    private var questionPage = 0

    override fun getLayout() = R.layout.activity_smart_robot

    override fun onBindView(savedInstanceState: Bundle?) {
        requireViewById<RecyclerView>(R.id.recyclerView).let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
        val input = requireViewById<EditText>(R.id.inputContentEt)
        requireViewById<TextView>(R.id.tvSend).setOnClickListener {
            val text = input.text.toString().trim()
            if (text.isEmpty()) return@setOnClickListener
            input.setText("")
            ask(text, ChatSource.INPUT)
        }
        requireViewById<TextView>(R.id.tvSwitchRecommend).setOnClickListener {
            questionPage++
            showQuestions()
        }
        viewModel.bind(this, state = {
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
        viewModel.loadHistory()
        viewModel.syncPage(intent.getStringExtra("sourceClass").orEmpty())
        intent.getStringExtra("question")?.let { askQuestion(it) }
    }

    /** Asks [question] here, as the floating entry does for an open assistant. */
    fun askQuestion(question: String) = ask(question, ChatSource.INPUT)

    private fun ask(question: String, source: ChatSource) {
        viewModel.askQuestion(question, showReason = true, allowStreamMock = false, questionSource = source)
    }

    private fun showQuestions() {
        val container = requireViewById<LinearLayout>(R.id.recycler)
        container.removeAllViews()
        val pages = (questions.size + PAGE_SIZE - 1) / PAGE_SIZE
        val page = if (pages == 0) emptyList() else questions.chunked(PAGE_SIZE)[questionPage % pages]
        page.forEach { question -> container.addView(row(question) { ask(question, ChatSource.RECOMMEND) }) }
        requireViewById<TextView>(R.id.tvSwitchRecommend).visibility = if (pages > 1) View.VISIBLE else View.GONE
    }

    private fun show(list: Collection<SmartAnswer>) {
        messages = list
        adapter.update(list.toList().flatMap { it.toMessages(it.answerCompleted) }.map(::MessageItem))
        requireViewById<RecyclerView>(R.id.recyclerView).scrollToPosition(adapter.itemCount - 1)
    }

    private fun row(text: String, color: Int = Color.BLACK, onClick: (() -> Unit)? = null) = TextView(this).apply {
        this.text = text
        setTextColor(color)
        setPadding(24, 12, 24, 12)
        onClick?.let { click -> setOnClickListener { click() } }
    }

    /** One message: a question on the right; an answer's reasoning, text, references, feedback, or its follow-ups. */
    private inner class MessageItem(val result: SmartAnswerResult) : Item<GroupieViewHolder>() {
        override fun getLayout() = R.layout.layout_left_message

        override fun bind(viewHolder: GroupieViewHolder, position: Int) {
            val view = viewHolder.itemView as LinearLayout
            view.removeAllViews()
            view.gravity = if (result.direct == MessageDirection.MSG_OUT) Gravity.END else Gravity.START
            if (result.msgType == MessageType.FOLLOW_UP) {
                result.followUps.orEmpty().forEach { view.addView(row(it, Color.BLUE) { ask(it, ChatSource.FOLLOW_UP) }) }
                return
            }
            if (result.showReason && !result.reasoningMessage.isNullOrEmpty()) {
                view.addView(row(listOfNotNull(result.reasonTimeTips?.ifEmpty { null }, result.reasoningMessage).joinToString("\n"), Color.GRAY))
            }
            view.addView(row(result.answer.orEmpty()))
            result.references.orEmpty().forEachIndexed { index, reference ->
                view.addView(row("#${index + 1} ${reference.title}", Color.GRAY))
            }
            if (result.direct == MessageDirection.MSG_IN && result.answerCompleted) {
                val feedback = LinearLayout(view.context)
                feedback.addView(row(getString(R.string.smart_robot_action_like) + if (result.feedback == FeedbackType.LIKE) "✓" else "") {
                    result.feedback.nextLikeState()?.let { viewModel.submitFeedback(result.messageId, it) }
                })
                feedback.addView(row(getString(R.string.smart_robot_action_dislike) + if (result.feedback == FeedbackType.DISLIKE) "✓" else "") {
                    result.feedback.nextDislikeState()?.let { viewModel.submitFeedback(result.messageId, it) }
                })
                view.addView(feedback)
            }
        }
    }

    private companion object {
        const val PAGE_SIZE = 3
    }
}
