/*
 * Renders one chat message body as markdown inside a custom view, switching between outgoing and
 * incoming styling and between streamed and fully rendered text. It also draws the deep-think
 * section, references, route cards and the answer action bar. bindMessage stores the ids and the
 * action callback, then calls bindContent. Later, applyUpdate feeds stream chunks, updateMessage
 * finishes the answer, and rebindAnswerActions, updateFeedback and updateRoutes refresh single
 * parts. The links map of image URL to video URL is written by every render path and read by the
 * image click handler. bindMessage should run first, since until then onAction does nothing and
 * the ids are empty.
 */
package cn.obbenix.smart_robot.ui.weights

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import cn.obbenix.base.BaseApp
import cn.obbenix.smart_robot.Analytics
import cn.obbenix.smart_robot.R
import cn.obbenix.smart_robot.databinding.ItemMsgBodyTextBinding
import cn.obbenix.smart_robot.models.StreamAnswerRenderUpdate
import cn.obbenix.smart_robot.models.StreamConfig
import cn.obbenix.smart_robot.pojo.AnswerReference
import cn.obbenix.smart_robot.ui.UiAction
import cn.obbenix.app_services.services.utils.RouteDispatcher
import cn.obbenix.ui.weights.SpaceItemDecoration
import chat.message.RouteCardItem
import eventbus.AppEventBus
import com.bumptech.glide.Glide
import com.xwray.groupie.GroupieAdapter
import answer.AnswerStatus
import answer.FeedbackType
import answer.MessageDirection
import answer.SmartAnswerResult
import answer.isNone
import answer.nextDislikeState
import answer.nextLikeState
import com.fluid.afm.markdown.ElementClickEventCallback
import com.fluid.afm.styles.MarkdownStyles
import com.zenletor.core.ext.dip
import com.zenletor.core.ext.gone
import ext.setup
import com.zenletor.core.ext.throttleClicks as singleClick
import com.zenletor.core.ext.visible
import com.zenletor.core.ext.setVisibleOrGone as visibleIf

class SmartTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SmartBodyView(context, attrs, defStyleAttr) {

    /**
     * Lazy, but the init block reads it at once, so the layout is inflated into this view during
     * construction.
     */
    private val binding: ItemMsgBodyTextBinding by lazy { inflateBinding(context, this) }
    /**
     * Stored by bindMessage but not read anywhere else in this class.
     */
    private var position: Int = -1
    private var messageId: String = ""
    private var sessionId: String = ""
    /**
     * Maps an image URL shown in the markdown to the video URL it stands for. renderMarkdown
     * replaces it, renderStreamingMarkdown clears it and then fills it as chunks arrive, and
     * onImageClicked reads it.
     */
    private var links: Map<String, String> = emptyMap()
    /**
     * Starts as a no-op, so clicks before bindMessage are dropped.
     */
    private var onAction: (UiAction) -> Unit = {}

    init {
        // Inflate the binding eagerly.
        binding
        val markdownConfig = MarkdownStyles.getDefaultStyles()
        binding.tvContent.init(
            markdownConfig,
            object : ElementClickEventCallback {
                // Handles the event only when params carry source "link". A video URL opens the
                // in-app player. Any other link, including a null or blank one (passed on as an
                // empty string), goes to RouteDispatcher. Other sources and any thrown exception
                // return false.
                override fun onLinkClicked(params: Map<String, Any?>?): Boolean {
                    return try {
                        val source = params?.get("source") as? String
                        if (source == "link") {
                            val link = params.get("link") as? String
                            when {
                                !link.isNullOrBlank() && UrlTypeChecker.isVideoUrl(link) -> {
                                    Analytics.trackVideoClick(sessionId)
                                    onAction(UiAction.OpenVideo(link))
                                }

                                else -> RouteDispatcher.getInstance().route(binding.root.context, link ?: "")
                            }
                            true
                        } else {
                            false
                        }
                    } catch (_: Exception) {
                        false
                    }
                }

                override fun onImageClicked(
                    url: String?,
                    description: String?,
                ) {
                    super.onImageClicked(url, description)
                    // A URL found in links is a video cover, so the click opens the video. Any
                    // other image is posted on the previewPictureEvent bus together with
                    // messageId, so the listener knows which message it came from.
                    val previewUrl = links[url.orEmpty()]
                    if (previewUrl != null) {
                        Analytics.trackVideoClick(sessionId)
                        onAction(UiAction.OpenVideo(previewUrl))
                    } else {
                        Analytics.trackImagePreview(sessionId)
                        AppEventBus
                            .get<Pair<String, String>>("previewPictureEvent")
                            .post(Pair(messageId, url.orEmpty()))
                    }
                }
            },
        )
    }

    /**
     * Returns the render state that bindContent produced. It is null for outgoing-style renders of
     * a null answer and for incoming answers that are still streaming.
     */
    fun bindMessage(
        message: SmartAnswerResult,
        position: Int,
        onAction: (UiAction) -> Unit,
        animateAssistantContent: Boolean,
        renderState: MarkdownRenderState?,
    ): MarkdownRenderState? {
        this.position = position
        messageId = message.messageId
        sessionId = message.serverMessageId
        this.onAction = onAction
        // Deep-think expansion is not toggled here. The click only posts an event, and the new
        // arrow and content state appear when bindDeepThink runs again with message.expandThink.
        binding.deepThinkLayout.singleClick { onExpandDeepThink(message) }
        return bindContent(message, animateAssistantContent, renderState)
    }

    /**
     * The bar shows for a completed successful answer or for a failure that shows its failure
     * card. On failure only the regenerate button is visible, and it is labelled as retry.
     */
    private fun bindAnswerActions(binding: ItemMsgBodyTextBinding, message: SmartAnswerResult) {
        val isSuccess = message.answerCompleted && message.isAnswerSuccess()
        val isRenderedFailure = message.answerStatus == AnswerStatus.ANSWER_FAILURE && message.showFailureCard
        binding.answerActions.visibleIf(isSuccess || isRenderedFailure)

        binding.answerPrimaryActions.visibleIf(isSuccess)
        binding.regenerateAction.visibleIf(
            isRenderedFailure ||
                (message.showRegenerate && message.feedback.isNone()),
        )
        binding.regenerateAction.contentDescription = resources.getString(
            if (isRenderedFailure) R.string.smart_robot_action_retry else R.string.smart_robot_action_regenerate,
        )
        // The listener is set before the early return so that the retry button also works on the
        // failure card.
        binding.regenerateAction.singleClick { onRegenerateClick(message) }
        // Speech, copy and feedback buttons are only configured for successful answers. On a
        // failure they keep whatever state a previous bind left them in.
        if (!isSuccess) return

        // While the message is speaking, the speech button shows an animated GIF. Otherwise the
        // Glide request is cleared before the static icon is set, so a running GIF load cannot
        // overwrite the icon.
        if (message.isSpeaking) {
            Glide.with(binding.speechAction).asGif()
                .load(R.drawable.smart_robot_voice_play)
                .into(binding.speechAction)
        } else {
            Glide.with(binding.speechAction).clear(binding.speechAction)
            binding.speechAction.setImageResource(R.drawable.smart_robot_action_speech)
        }

        bindActionButtons(binding, message)

        binding.speechAction.singleClick {
            // Reads the text as rendered on screen, not the raw markdown, and normalizes it. If
            // the result is empty, no speech action is sent.
            val content = binding.tvContent.text?.let(TextNormalizer::normalize).orEmpty()
            if (content.isNotEmpty()) {
                onAction(UiAction.ToggleSpeech(message.messageId, content))
            }
        }
        binding.copyAction.singleClick {
            // Copies the rendered text merged with a media notice that depends on the raw answer,
            // so media that cannot be copied as text is still mentioned.
            val content = MediaTextParser.mergeMediaNotice(
                binding.tvContent.text,
                message.answer,
                resources.getString(R.string.smart_robot_copy_media_notice),
            )
            onAction(UiAction.Copy(content))
        }
        binding.likeAction.singleClick { onLikeClick(message) }
        binding.dislikeAction.singleClick { onDislikeClick(message) }
    }

    fun rebindAnswerActions(message: SmartAnswerResult) {
        bindAnswerActions(binding, message)
    }

    fun updateFeedback(message: SmartAnswerResult) {
        bindActionButtons(binding, message)
    }

    fun updateRoutes(message: SmartAnswerResult) {
        bindRoutes(binding, message)
    }

    /**
     * Outgoing messages get white text, no bubble and no padding, and every extra section is
     * hidden. Incoming messages use the bubble, padding and dark text. They render fully once
     * completed or when showing a failure card, and otherwise start streaming.
     */
    private fun bindContent(
        message: SmartAnswerResult,
        animateAssistantContent: Boolean,
        renderState: MarkdownRenderState?,
    ): MarkdownRenderState? {
        val binding = binding
        val answer = message.answer.orEmpty()

        var usedRenderState: MarkdownRenderState? = null
        if (message.direct == MessageDirection.MSG_OUT) {
            binding.tvContent.setTextColor(Color.WHITE)
            // Outgoing messages are always rendered in full, whatever their completion state.
            usedRenderState = renderMarkdown(answer, binding.tvContent, renderState)
            binding.responseLayout.background = null
            binding.responseLayout.setPadding(0, 0, 0, 0)
            binding.deepThinkLayout.gone()
            binding.referenceLayout.gone()
            binding.routeRecycler.gone()
            binding.answerActions.gone()
        } else {
            binding.tvContent.setTextColor(Color.parseColor("#1D1D46"))
            // A failure card counts as final even though the answer is not completed, so it skips
            // the streaming animation.
            if (message.answerCompleted || message.showFailureCard) {
                usedRenderState = renderMarkdown(answer, binding.tvContent, renderState)
            } else {
                renderStreamingMarkdown(
                    content = answer,
                    animateAssistantContent = animateAssistantContent,
                )
            }
            binding.responseLayout.setBackgroundResource(R.drawable.msg_bg_ffffff)
            binding.responseLayout.setPadding(
                dip(16),
                dip(20),
                dip(16),
                dip(20),
            )
            bindDeepThink(message)
            bindReferences(binding, message)
            // Route cards stay hidden during a full bind. Only updateRoutes shows them.
            binding.routeRecycler.gone()
            bindAnswerActions(binding, message)
        }

        return usedRenderState
    }

    /**
     * Runs the same video-cover preprocessing as renderMarkdown, so the snapshot matches what a
     * later render would produce. It does not touch links.
     */
    fun measureMarkdown(markdown: String): MarkdownRenderState? {
        val markdownParser = VideoCoverMarkdown.render(markdown)
        return binding.tvContent.snapshotState(markdownParser.markdown)
    }

    /**
     * Tries to end the running stream with the final answer. If finishStreaming reports false, the
     * answer is rendered in full instead. No cached render state is used here, and the result is
     * discarded.
     */
    fun updateMessage(message: SmartAnswerResult) {
        sessionId = message.serverMessageId
        val answer = message.answer.orEmpty()
        var rendered = binding.tvContent.finishStreaming(answer)
        if (!rendered) {
            renderMarkdown(answer, binding.tvContent)
        }
        bindDeepThink(message)
        bindReferences(binding, message)
        binding.routeRecycler.gone()
        bindAnswerActions(binding, message)
    }

    /**
     * When StreamConfig.mockEnabled is false, each update re-renders the whole markdown. Otherwise
     * the appended chunk is animated, and if the view rejects that against the expected full text,
     * streaming restarts from the full text without animation.
     */
    fun applyUpdate(update: StreamAnswerRenderUpdate) {
        if (!StreamConfig.mockEnabled) {
            renderMarkdown(update.fullMarkdown, binding.tvContent)
            return
        }
        val aminated = binding.tvContent.tryAppendMarkdown(
            appendedMarkdown = update.appendedMarkdown,
            expectedFullMarkdown = update.fullMarkdown,
            lineDurationMs = update.lineDurationMs,
        )
        if (!aminated) {
            renderStreamingMarkdown(
                content = update.fullMarkdown,
                animateAssistantContent = false,
            )
        }
    }

    /**
     * Passes straight to the text view, which decides when the callback fires for the given
     * markdown.
     */
    fun waitForMarkdown(expectedMarkdown: String, callback: () -> Unit) {
        binding.tvContent.whenRendered(expectedMarkdown, callback)
    }

    private fun renderStreamingMarkdown(
        content: String,
        animateAssistantContent: Boolean,
    ) {
        // Cleared first so that cover links from a previously bound message cannot turn this
        // message's images into video clicks. The callback then adds links as the stream reveals
        // them.
        links = linkedMapOf()
        binding.tvContent.startStreaming(
            markdown = content,
            lineDurationMs = StreamConfig.delayMs,
            animate = animateAssistantContent,
        ) { newLinks ->
            links = links.toMutableMap().apply { putAll(newLinks) }
        }
    }

    private fun renderMarkdown(
        markdown: String?,
        textView: AdaptiveMediaMarkdownTextView,
        renderState: MarkdownRenderState? = null,
    ): MarkdownRenderState? {
        // A null markdown returns null and leaves both the text and links unchanged.
        markdown ?: return null
        val markdownParser = VideoCoverMarkdown.render(markdown)
        // Replaces links rather than merging them, so only covers in this markdown are clickable
        // as videos.
        links = markdownParser.videoCoverLinks.toMutableMap()
        // Hands over both the processed and the original markdown along with any previous state,
        // and returns the state the view reports.
        return textView.renderCached(markdownParser.markdown, renderState, markdown)
    }

    /**
     * The arrow direction and the visibility of the reasoning text both follow
     * message.expandThink. The whole block is shown only when showReason is set.
     */
    private fun bindDeepThink(message: SmartAnswerResult) {
        val binding = binding ?: return
        binding.deepThinkLayout.visibleIf(message.showReason)
        binding.deepThinkTipTv.text = message.reasonTimeTips.orEmpty()
        binding.deepThinkContentTv.text = message.reasoningMessage
        binding.deepThinkArrowImage.setImageResource(
            if (message.expandThink) {
                R.drawable.ic_deep_think_up_arrow
            } else {
                R.drawable.ic_deep_think_down_arrow
            },
        )
        binding.deepThinkContentTv.visibleIf(message.expandThink)
    }

    private fun onExpandDeepThink(message: SmartAnswerResult) {
        // The listener looks the message up by messageId, flips its expandThink flag and rebinds,
        // because this view keeps no expansion state.
        AppEventBus.get<String>("expandDeepThink").post(message.messageId)
    }

    /**
     * Inflates with attach set to true, so the layout root is added under this view.
     */
    private fun inflateBinding(context: Context, parent: View): ItemMsgBodyTextBinding {
        return DataBindingUtil.inflate<ItemMsgBodyTextBinding>(
            LayoutInflater.from(context),
            R.layout.item_msg_body_text,
            parent as ViewGroup,
            true,
        )
    }

    /**
     * First resets to the no-reference state because this view may still show a previous message.
     * With references present, the reference block is shown and the response block is pulled up by
     * 20dp.
     */
    private fun bindReferences(binding: ItemMsgBodyTextBinding, message: SmartAnswerResult) {
        val references = message.references
        // Hidden first so a message without references never shows stale reference content.
        binding.referenceLayout.gone()
        (binding.responseLayout.layoutParams as LinearLayout.LayoutParams).topMargin = 0
        binding.responseLayout.layoutParams = binding.responseLayout.layoutParams as LinearLayout.LayoutParams
        if (references.isNullOrEmpty()) return
        // Reached only when there is at least one reference, so the count is at least 1.
        binding.referenceLayout.visible()
        (binding.responseLayout.layoutParams as LinearLayout.LayoutParams).apply {
            topMargin = dip(-20)
            binding.responseLayout.layoutParams = this
        }
        binding.referenceCount.text = resources.getString(R.string.smart_robot_reference_count, references.size)
        bindReferenceText(binding, references)
        bindReferenceToggle(binding, message.expendedReference)
        // Flips the flag stored on the message itself and redraws right away. The expand analytics
        // event is sent only when opening. The new state is posted with messageId so the owner can
        // keep it across rebinds.
        binding.referenceHeader.singleClick {
            message.expendedReference = !message.expendedReference
            if (message.expendedReference) {
                Analytics.trackReferenceExpand(message.serverMessageId)
            }
            bindReferenceToggle(binding, message.expendedReference)
            AppEventBus.get<Pair<String, Boolean>>("expendedReference")
                .post(message.messageId to message.expendedReference)
        }
    }

    /**
     * Joins references into one line, each title in book-title brackets and separated by a list
     * mark. Titles are chosen by fallback: if the second reference has every name field blank, it
     * gets the numbered label with 2. Only references with a non-blank url get a clickable span
     * covering the brackets and title.
     */
    private fun bindReferenceText(binding: ItemMsgBodyTextBinding, references: List<AnswerReference>) {
        val builder = SpannableStringBuilder()
        references.forEachIndexed { index, reference ->
            // The first non-blank candidate becomes the displayed title.
            val title = listOf(
                reference.title,
                reference.documentTitle,
                reference.fileName,
                reference.siteName,
                reference.sourceName,
            ).firstOrNull { !it.isNullOrBlank() } ?: "来源${index + 1}"
            val start = builder.length
            builder.append("《$title》")
            val end = builder.length
            reference.url?.takeIf { it.isNotBlank() }?.let {
                builder.setSpan(ReferenceSpan(it), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            if (index != references.lastIndex) {
                builder.append("、")
            }
        }
        binding.referenceContent.text = builder
        // ClickableSpan only gets taps with LinkMovementMethod. The transparent highlight stops
        // the pressed span from flashing a background.
        binding.referenceContent.movementMethod = LinkMovementMethod.getInstance()
        binding.referenceContent.highlightColor = Color.TRANSPARENT
    }

    private fun bindReferenceToggle(binding: ItemMsgBodyTextBinding, expanded: Boolean) {
        binding.referenceArrow.setImageResource(
            if (expanded) R.drawable.robot_reference_arrow_up else R.drawable.robot_reference_arrow_down,
        )
        binding.referenceContent.visibleIf(expanded)
    }

    /**
     * Once feedback is given, the other choice is hidden and the chosen icon shows as selected.
     * Regenerate is then also hidden, because it needs feedback to be NONE.
     */
    private fun bindActionButtons(binding: ItemMsgBodyTextBinding, message: SmartAnswerResult) {
        binding.regenerateAction.visibleIf(message.showRegenerate && message.feedback.isNone())
        when (message.feedback) {
            FeedbackType.NONE -> {
                binding.likeAction.visible()
                binding.dislikeAction.visible()
                binding.likeAction.setImageResource(R.drawable.smart_robot_action_like)
                binding.dislikeAction.setImageResource(R.drawable.smart_robot_action_dislike)
            }

            FeedbackType.LIKE -> {
                binding.likeAction.visible()
                binding.dislikeAction.gone()
                binding.likeAction.setImageResource(R.drawable.smart_robot_action_like_selected)
            }

            FeedbackType.DISLIKE -> {
                binding.likeAction.gone()
                binding.dislikeAction.visible()
                binding.dislikeAction.setImageResource(R.drawable.smart_robot_action_dislike_selected)
            }
        }
    }

    /**
     * An empty or null route list hides the recycler and returns. Otherwise an existing
     * GroupieAdapter is reused, so setup and its spacing decoration run only once per recycler,
     * and the card list is replaced by update.
     */
    private fun bindRoutes(binding: ItemMsgBodyTextBinding, message: SmartAnswerResult) {
        val routes = message.routerList.orEmpty()
        binding.routeRecycler.visibleIf(routes.isNotEmpty())
        if (routes.isEmpty()) return

        val adapter = binding.routeRecycler.adapter as? GroupieAdapter
            ?: GroupieAdapter().also {
                binding.routeRecycler.setup(
                    adapter = it,
                    decoration = SpaceItemDecoration(vertical = dip(12)),
                )
            }
        adapter.update(
            routes.map { routeData ->
                RouteCardItem(routeData) {
                    onAction(
                        UiAction.Route(it),
                    )
                }
            },
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    /**
     * Draws a reference link in the content text colour with added alpha and no underline, and
     * routes a tap through RouteDispatcher.
     */
    private class ReferenceSpan(
        private val link: String,
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            RouteDispatcher.getInstance().route(widget.context, link)
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = Color.parseColor("#661D1D46")
            ds.isUnderlineText = false
        }
    }

    /**
     * nextLikeState returns null when no change applies, and then no feedback action is sent.
     */
    private fun onLikeClick(message: SmartAnswerResult) {
        val desiredFeedback = message.feedback.nextLikeState() ?: return
        onAction(UiAction.Feedback(message.messageId, desiredFeedback))
    }

    /**
     * Same rule for dislike: a null next state sends nothing.
     */
    private fun onDislikeClick(message: SmartAnswerResult) {
        val desiredFeedback = message.feedback.nextDislikeState() ?: return
        onAction(UiAction.Feedback(message.messageId, desiredFeedback))
    }

    private fun onRegenerateClick(message: SmartAnswerResult) {
        onAction(UiAction.Regenerate(message.messageId))
    }

}
