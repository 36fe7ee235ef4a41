/*
 * Binds one chat answer (SmartAnswerResult) into one of four layouts, picked by message direction
 * and type, and updates it in place while the answer streams. Streaming content, completion and
 * feedback come in through the apply methods. Each one changes the shared result and posts a typed
 * payload through notifyChanged; the content and completion paths also drop the cached markdown
 * render state. The payload bind overload then touches only the affected views and falls back to a
 * full bind when no payload matches. Markdown render state is read from and written back to
 * MarkdownRenderCache, keyed by result. A one-shot completion callback runs once the current
 * answer's markdown has rendered and the view is about to draw.
 */
package chat.message

import android.view.View
import android.widget.TextView
import androidx.core.view.OneShotPreDrawListener
import androidx.databinding.ViewDataBinding
import item.GroupItem
import cn.obbenix.smart_robot.R
import cn.obbenix.smart_robot.databinding.ItemStartAnswerBinding
import cn.obbenix.smart_robot.databinding.LayoutLeftMessageBinding
import cn.obbenix.smart_robot.databinding.LayoutReasonMessageBinding
import cn.obbenix.smart_robot.databinding.LayoutRightMessageBinding
import cn.obbenix.smart_robot.models.StreamAnswerRenderUpdate
import cn.obbenix.smart_robot.ui.UiAction
import cn.obbenix.smart_robot.ui.weights.MarkdownRenderCache
import cn.obbenix.smart_robot.ui.weights.SmartTextView
import answer.FeedbackType
import answer.AnswerStatus
import answer.MessageDirection
import answer.MessageType
import answer.SmartAnswerResult
import com.xwray.groupie.Item
import com.zenletor.core.ext.gone
import com.zenletor.core.ext.visible
import com.zenletor.core.ext.setVisibleOrGone as visibleIf

internal class AnswerMessageItem(
    val result: SmartAnswerResult,
    private val onAction: (UiAction) -> Unit,
    private val markdownRenderStateCache: MarkdownRenderCache
) : GroupItem<ViewDataBinding>() {
    /**
     * Returned by getChangePayload when the display content is unchanged, so a bind only rebinds
     * the answer actions.
     */
    object RefreshPayload

    data class AnswerContentPayload(val update: StreamAnswerRenderUpdate)

    data class AnswerCompletedPayload(val result: SmartAnswerResult)

    data class AnswerFeedbackPayload(val feedback: FeedbackType)

    /**
     * Pending one-shot completion callback. renderBody compares it by identity to drop stale
     * completions and clears it after firing. While it is set, a completed TEXT/CARD bind leaves
     * updateRoutes to renderBody.
     */
    private var onMarkdownRenderComplete: ((View) -> Unit)? = null

    fun setMarkdownRenderCallback(callback: (View) -> Unit) {
        onMarkdownRenderComplete = callback
    }

    /**
     * Ignored once the answer is completed, so late stream chunks cannot overwrite the final text.
     * The cached render state is dropped because the markdown changed.
     */
    fun applyContentUpdate(update: StreamAnswerRenderUpdate) {
        if (result.answerCompleted) return
        result.answer = update.fullMarkdown
        markdownRenderStateCache.removeRenderState(result)
        notifyChanged(AnswerContentPayload(update))
    }

    /**
     * Copies into the existing result instead of replacing it. Installing the new callback makes
     * any renderBody still waiting on the previous callback stale.
     */
    fun applyCompletedResult(completedResult: SmartAnswerResult, completionCallback: (View) -> Unit) {
        copyResultFields(result, completedResult)
        markdownRenderStateCache.removeRenderState(result)
        onMarkdownRenderComplete = completionCallback
        notifyChanged(AnswerCompletedPayload(completedResult))
    }

    /**
     * Same feedback is a no-op, so no redundant change notification is posted.
     */
    fun applyFeedback(feedback: FeedbackType) {
        if (result.feedback == feedback) return
        result.feedback = feedback
        notifyChanged(AnswerFeedbackPayload(feedback))
    }

    override fun getLayoutId(): Int {
        return when (result.direct) {
            MessageDirection.MSG_OUT -> R.layout.layout_right_message
            MessageDirection.MSG_IN -> when (result.msgType) {
                MessageType.TEXT,MessageType.CARD -> R.layout.layout_left_message
                MessageType.REASON -> R.layout.layout_reason_message
                MessageType.START_ANSWER -> R.layout.item_start_answer
                else -> R.layout.layout_left_message
            }
        }
    }

    override fun isSameContent(other: Item<*>): Boolean {
        return other is AnswerMessageItem && other.result.isSameDisplay(result)
    }

    /**
     * Identity is messageId plus msgType, so a REASON row and a TEXT row that share a messageId
     * are separate items.
     */
    override fun isSameItem(other: Item<*>): Boolean {
        return other is AnswerMessageItem && other.result.messageId == result.messageId && other.result.msgType == result.msgType
    }

    /**
     * Set after the first bind of an unfinished answer, so later full binds pass streaming=false.
     * Example: first bind, not completed, streams and sets the flag; a rebind after scrolling
     * renders without streaming.
     */
    private var bodyRendered = false

    override fun bind(viewBinding: ViewDataBinding, position: Int) {
        when (result.direct) {
            MessageDirection.MSG_OUT -> {
                (viewBinding as? LayoutRightMessageBinding)?.let {
                    // A null render state ends the bind without caching anything.
                    val renderState =
                        it.body.bindMessage(result, position, onAction, false, markdownRenderStateCache.getRenderState(result))
                            ?: return
                    markdownRenderStateCache.putRenderState(result, renderState)
                }
            }

            MessageDirection.MSG_IN -> {
                when (result.msgType) {
                    MessageType.TEXT,MessageType.CARD -> {
                        (viewBinding as? LayoutLeftMessageBinding)?.let {
                            it.hint.gone()
                            // Stream only until the answer completes or the body was rendered once
                            val streaming = !result.answerCompleted && !bodyRendered
                            val renderState = it.body.bindMessage(
                                result,
                                position,
                                onAction,
                                streaming,
                                markdownRenderStateCache.getRenderState(result)
                            )
                            if (renderState != null) {
                                markdownRenderStateCache.putRenderState(result, renderState)
                            }
                            // Routes are applied here only when no completion callback is pending;
                            // otherwise renderBody applies them after the markdown finishes.
                            if (result.answerCompleted && onMarkdownRenderComplete == null) {
                                it.body.updateRoutes(result)
                            }
                            renderBody(it.body, it.root)
                            if (!result.answerCompleted) bodyRendered = true
                        }
                    }

                    MessageType.REASON -> {
                        (viewBinding as? LayoutReasonMessageBinding)?.let {
                            it.deepThinkContentTv.visibleIf(result.reasoningMessage?.isNotEmpty() == true)
                            // The title shows the cancelled wording only for ANSWER_CANCEL and the
                            // in-progress wording for every other status.
                            val title = if (result.answerStatus == AnswerStatus.ANSWER_CANCEL) {
                                "取消思考"
                            } else {
                                "正在深度思考中"
                            }
                            it.deepThinkTitleTv.setText(title)
                            it.deepThinkContentTv.text = result.reasoningMessage
                            // Posted so the scroll runs after the text has a layout;
                            // scrollToLastLine returns early while the layout is null.
                            it.deepThinkContentTv.post { it.deepThinkContentTv.scrollToLastLine() }
                        }
                    }

                    MessageType.START_ANSWER -> {
                        (viewBinding as? ItemStartAnswerBinding)?.let {
                            it.tvContext.text = result.answer
                            // The animation plays only while ANSWERING; any other status stops it
                            // and shows the text instead.
                            if (result.answerStatus == AnswerStatus.ANSWERING) {
                                it.tvContext.gone()
                                it.animationView.visible()
                                it.animationView.playAnimation()
                            } else {
                                it.animationView.cancelAnimation()
                                it.animationView.gone()
                                it.tvContext.visible()
                            }
                        }
                    }

                    else -> Unit
                }
            }
        }
    }

    /**
     * Payloads are handled in a fixed order: content (unless a completion is in the same batch),
     * then completion, feedback, refresh, and finally a full bind. Only the first matching kind is
     * handled.
     */
    override fun bind(viewBinding: ViewDataBinding, position: Int, payloads: List<Any>) {
        val contentPayloads = payloads.filterIsInstance<AnswerContentPayload>()
        // Content updates take precedence over other payloads in the same batch, except a
        // completion, which is applied instead; the last one's markdown ends up in result.
        if (contentPayloads.isNotEmpty() && payloads.none { it is AnswerCompletedPayload }) {
            // A completion applied earlier wins over stream chunks still queued.
            if (result.answerCompleted) return

            // Null for non-left layouts, but result.answer is still advanced for each chunk.
            val textBody = (viewBinding as? LayoutLeftMessageBinding)?.body
            contentPayloads.forEach { payload ->
                result.answer = payload.update.fullMarkdown
                textBody?.applyUpdate(payload.update)
            }
            return
        }

        // Only the last completion in a batch is applied.
        payloads.filterIsInstance<AnswerCompletedPayload>().lastOrNull()?.let { payload ->
            copyResultFields(result, payload.result)
            (viewBinding as? LayoutLeftMessageBinding)?.let {
                it.body.updateMessage(result)
                renderBody(it.body, it.root)
            }
            return
        }

        payloads.filterIsInstance<AnswerFeedbackPayload>().lastOrNull()?.let { payload ->
            result.feedback = payload.feedback
            (viewBinding as? LayoutLeftMessageBinding)?.body?.updateFeedback(result)
            return
        }

        if (payloads.any { it == RefreshPayload }) {
            (viewBinding as? LayoutLeftMessageBinding)?.body?.rebindAnswerActions(result)
            return
        }

        // Reached when no payload is recognized, including an empty list.
        bind(viewBinding, position)
    }

    /**
     * messageId, msgType and direct are not copied, so isSameItem and getLayoutId give the same
     * answers after a completion.
     */
    private fun copyResultFields(target: SmartAnswerResult, source: SmartAnswerResult) {
        target.serverMessageId = source.serverMessageId
        target.answerStatus = source.answerStatus
        target.answer = source.answer
        target.reasoningMessage = source.reasoningMessage
        target.routerList = source.routerList
        target.renderPlay = source.renderPlay
        target.reasonTimeTips = source.reasonTimeTips
        target.showReason = source.showReason
        target.expandThink = source.expandThink
        target.expendedReference = source.expendedReference
        target.references = source.references
        target.answerCompleted = source.answerCompleted
        target.showFailureCard = source.showFailureCard
        target.feedback = source.feedback
        target.isSpeaking = source.isSpeaking
        target.showRegenerate = source.showRegenerate
    }

    private fun renderBody(body: SmartTextView, itemView: View) {
        // Without a pending callback there is nothing to wait for.
        val callback = onMarkdownRenderComplete ?: return
        body.waitForMarkdown(result.answer.orEmpty()) {
            // A newer callback replaces this one; skip stale completions
            if (onMarkdownRenderComplete !== callback) return@waitForMarkdown
            body.updateRoutes(result)
            // Measuring in a pre-draw pass reads the laid-out markdown. The callback is cleared
            // before it is invoked, so it fires at most once.
            OneShotPreDrawListener.add(itemView, Runnable {
                if (onMarkdownRenderComplete !== callback) return@Runnable
                body.measureMarkdown(result.answer.orEmpty())?.let {
                    markdownRenderStateCache.putRenderState(result, it)
                }
                onMarkdownRenderComplete = null
                callback(itemView)
            })
        }
    }

    /**
     * Scrolls so the bottom of the line holding the last character sits at the bottom of the
     * padded area. Example: lastLine 500, height 320, padding 10+10, visible 300, scroll to 200.
     * Short text scrolls back to 0.
     */
    private fun TextView.scrollToLastLine() {
        val content = text.toString()
        if (content.isEmpty()) return
        val layout = layout ?: return
        val lastLine = layout.getLineBottom(layout.getLineForOffset(content.length - 1))
        val visibleHeight = height - paddingTop - paddingBottom
        if (lastLine > visibleHeight) {
            scrollTo(0, lastLine - visibleHeight)
        } else {
            scrollTo(0, 0)
        }
    }

    /**
     * Only incoming TEXT/CARD rows with the same content get RefreshPayload; every other change
     * returns null.
     */
    override fun getChangePayload(newItem: Item<*>): Any? {
        val newResult = (newItem as? AnswerMessageItem)?.result ?: return null
        if (
            result.direct == MessageDirection.MSG_IN &&
            result.msgType in setOf(MessageType.TEXT, MessageType.CARD) &&
            result.isSameContent(newResult)
        ) {
            return RefreshPayload
        }
        return null
    }
}
