/*
 * Shows markdown in a text view either all at once, from a cached parse, or by streaming, where
 * each accepted markdown append is parsed, cut down to the rendered text not yet shown, queued,
 * and typed out chunk by chunk by a main-thread coroutine that fades the newest characters.
 * markdownBuilder holds the accepted source, renderedMarkdown holds the rendered plain text
 * already shown or queued, and pendingQueue, pendingText and pendingOffset hold the output still
 * to type. generation lets a cancelled typing job leave newer state untouched. Streaming runs
 * startStreaming, then any number of tryAppendMarkdown calls, then finishStreaming. whenRendered
 * callbacks run only once the view is idle and the accepted source equals their expected markdown,
 * and touches on media spans are turned into clicks.
 */
package cn.obbenix.smart_robot.ui.weights

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ReplacementSpan
import android.util.AttributeSet
import android.view.MotionEvent
import cn.obbenix.smart_robot.models.CharDurationSplitter
import com.fluid.afm.markdown.widget.PrinterMarkDownTextView
import java.util.ArrayDeque
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import com.fluid.afm.media.ClickableMediaSpan
import io.noties.markwon.image.AsyncDrawableScheduler
import com.fluid.afm.media.MediaPlugin
import com.fluid.afm.markdown.ElementClickEventCallback
import com.fluid.afm.markdown.MarkdownParserFactory
import com.fluid.afm.markdown.MarkdownParser
import com.fluid.afm.styles.MarkdownStyles

class AdaptiveMediaMarkdownTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : PrinterMarkDownTextView(context, attrs, defStyleAttr) {

    /**
     * Set by startStreaming and cleared by finishStreaming or resetState; while it is false,
     * appends are refused and completions can run.
     */
    private var streaming: Boolean = false
    /**
     * Once set, each append is parsed on its own rather than re-parsing the whole source; only
     * resetState clears it.
     */
    private var appendOnly: Boolean = false
    private var pendingText: PendingRenderedText? = null
    /**
     * Count of characters of pendingText already appended, so flushPending can add just the rest.
     */
    private var pendingOffset: Int = 0
    private var onVideoCoverLinks: ((Map<String, String>) -> Unit)? = null
    private var lastRenderedMarkdown: String? = null
    private var pressedSpan: ClickableMediaSpan? = null
    private var typingJob: Job? = null
    /**
     * Raised on every cancel; a typing job compares it with its starting value before touching
     * shared state.
     */
    private var generation: Int = 0
    /**
     * Main.immediate can run a launched body in place on the main thread, so state checks use
     * isActive rather than relying on typingJob being null.
     */
    private val scope = CoroutineScope(Job() + Dispatchers.Main.immediate)
    private val pendingQueue = ArrayDeque<PendingRenderedText>()
    private val markdownBuilder = StringBuilder()
    private var renderedMarkdown = ""
    private val completions = mutableListOf<StreamingRenderCompletion>()

    /**
     * Replaces the parser set up by super.init with one whose plugin list also has RichTextPlugin;
     * this must run before any render method reads mMarkdownParser.
     */
    override fun init(styles: MarkdownStyles, callback: ElementClickEventCallback?) {
        super.init(styles, callback)
        val plugins = MarkdownParserFactory.getDefaultPlugins(context, this, callback)
        plugins += RichTextPlugin(context, callback)
        mMarkdownParser = MarkdownParser(context, plugins, this, styles)
    }

    /**
     * Puts all queued text on screen at once so nothing stays half-typed, then stops async
     * drawable scheduling for this view.
     */
    override fun onDetachedFromWindow() {
        flushPending()
        AsyncDrawableScheduler.unschedule(this)
        super.onDetachedFromWindow()
    }

    /**
     * Clears any minimum height before each measure so the view can shrink to its content.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (minHeight != 0) {
            minHeight = 0
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Reuses the cached spans only when they were parsed from this same markdown, otherwise it
     * parses again, and returns the state for the caller to keep. Streaming stays off afterwards,
     * so appends are refused until startStreaming. lastRenderedMarkdown is set to sourceMarkdown,
     * so a later whenRendered(sourceMarkdown) runs at once.
     */
    fun renderCached(
        markdown: String,
        cachedState: MarkdownRenderState?,
        sourceMarkdown: String,
    ): MarkdownRenderState {
        resetState()
        mOriginText = markdown
        minHeight = 0
        val text = cachedState
            ?.takeIf { it.markdown == markdown }
            ?.parsedText
            ?: SpannableStringBuilder(mMarkdownParser.markwon.toMarkdown(markdown))
        mMarkdownParser.markwon.setParsedMarkdown(this, text)
        lastRenderedMarkdown = sourceMarkdown
        markdownBuilder.append(sourceMarkdown)
        return MarkdownRenderState(markdown, text)
    }

    fun startStreaming(
        markdown: String,
        lineDurationMs: Long,
        animate: Boolean,
        onVideoCoverLinks: (Map<String, String>) -> Unit,
    ) {
        resetState()
        streaming = true
        this.onVideoCoverLinks = onVideoCoverLinks
        // An editable buffer is needed because appendContent writes through editableText.
        setText("", BufferType.EDITABLE)
        if (markdown.isEmpty()) {
            return
        }
        // With animate false the duration is zero, so the first text appears in one step.
        enqueueAppend(
            appendedMarkdown = markdown,
            fullMarkdown = markdown,
            durationMs = if (animate) lineDurationMs else 0L,
        )
        markdownBuilder.append(markdown)
    }

    /**
     * Accepts an append only when the accepted source plus it equals the expected full text: with
     * a builder of "Hi", appending " there" against "Hi there" is queued and returns true, while
     * against "Hey there" it returns false and nothing changes.
     */
    fun tryAppendMarkdown(
        appendedMarkdown: String,
        expectedFullMarkdown: String,
        lineDurationMs: Long,
    ): Boolean {
        if (!streaming) {
            return false
        }
        if (markdownBuilder.toString() + appendedMarkdown != expectedFullMarkdown) {
            return false
        }
        enqueueAppend(
            appendedMarkdown = appendedMarkdown,
            fullMarkdown = expectedFullMarkdown,
            durationMs = lineDurationMs,
        )
        markdownBuilder.append(appendedMarkdown)
        return true
    }

    /**
     * When the expected text extends the accepted source, the rest is queued with zero duration.
     * For example, "ab" against "abc" queues "c", which shows at once after any chunks still ahead
     * of it. Text that diverges returns false and leaves streaming on. Completions fire here only
     * if the queue has already drained.
     */
    fun finishStreaming(expectedFullMarkdown: String): Boolean {
        if (!streaming) {
            return false
        }
        val currentMarkdown = markdownBuilder.toString()
        if (currentMarkdown != expectedFullMarkdown) {
            if (!expectedFullMarkdown.startsWith(currentMarkdown)) {
                return false
            }
            val remainingMarkdown = expectedFullMarkdown.substring(currentMarkdown.length)
            enqueueAppend(
                appendedMarkdown = remainingMarkdown,
                fullMarkdown = expectedFullMarkdown,
                durationMs = 0L,
            )
            markdownBuilder.append(remainingMarkdown)
        }
        streaming = false
        onVideoCoverLinks = null
        dispatchCompletions()
        return true
    }

    /**
     * Runs the callback now if the view is idle and shows this markdown; otherwise it waits for
     * dispatchCompletions, which drops it if the final text differs.
     */
    fun whenRendered(expectedMarkdown: String, callback: () -> Unit) {
        if (isRenderedAs(expectedMarkdown)) {
            callback()
        } else {
            completions += StreamingRenderCompletion(
                expectedMarkdown = expectedMarkdown,
                callback = callback,
            )
        }
    }

    /**
     * Copies the spans so later typing into this view does not change the snapshot; returns null
     * when nothing is shown.
     */
    fun snapshotState(markdown: String): MarkdownRenderState? {
        val spanned = text as? Spanned ?: return null
        if (spanned.isEmpty()) {
            return null
        }
        return MarkdownRenderState(
            markdown = markdown,
            parsedText = SpannableStringBuilder(spanned),
        )
    }

    /**
     * With nothing queued, this only retries completions. Otherwise it stops the typing job but
     * keeps the queue, appends the unshown tail of the current text from pendingOffset, then every
     * queued text whole.
     */
    fun flushPending() {
        if (typingJob == null && pendingText == null && pendingQueue.isEmpty()) {
            dispatchCompletions()
            return
        }
        cancelPending(clearPending = false)
        pendingText?.let { pending ->
            appendContent(pending.content, start = pendingOffset, end = pending.content.length)
        }
        pendingText = null
        pendingOffset = 0
        while (pendingQueue.isNotEmpty()) {
            val pending = pendingQueue.removeFirst()
            appendContent(pending.content, start = 0, end = pending.content.length)
        }
        clearFadeSpans()
        notifyPlugins()
        dispatchCompletions()
    }

    /**
     * A click fires only when UP lands on the same media span that DOWN hit. Moving off that span
     * drops the press but still consumes the gesture, and touches outside media spans go to the
     * base view.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val span = findSpanAt(event.x, event.y)
        return when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                if (span == null) {
                    super.onTouchEvent(event)
                } else {
                    pressedSpan = span
                    true
                }
            }

            MotionEvent.ACTION_MOVE -> {
                if (pressedSpan == null) {
                    super.onTouchEvent(event)
                } else {
                    if (span !== pressedSpan) {
                        pressedSpan = null
                    }
                    true
                }
            }

            MotionEvent.ACTION_UP -> {
                val hadPressedSpan = pressedSpan
                pressedSpan = null
                if (hadPressedSpan != null) {
                    if (span === hadPressedSpan) {
                        hadPressedSpan.onClick()
                    }
                    true
                } else {
                    super.onTouchEvent(event)
                }
            }

            MotionEvent.ACTION_CANCEL -> {
                val hadPressedSpan = pressedSpan != null
                pressedSpan = null
                if (hadPressedSpan) {
                    true
                } else {
                    super.onTouchEvent(event)
                }
            }

            else -> super.onTouchEvent(event)
        }
    }

    /**
     * Normally the whole source is parsed again and only the rendered text beyond renderedMarkdown
     * is kept: if "Hello" is shown and the full render is "Hello world", " world" is queued with
     * its spans. The prefix test compares plain strings only.
     */
    private fun enqueueAppend(
        appendedMarkdown: String,
        fullMarkdown: String,
        durationMs: Long,
    ) {
        val appendedContent = if (appendOnly) {
            val appendedRendered = prepareRendered(appendedMarkdown)
            renderedMarkdown += appendedRendered.content
            onVideoCoverLinks?.invoke(appendedRendered.videoCoverLinks)
            appendedRendered.content
        } else {
            val fullRendered = prepareRendered(fullMarkdown)
            val fullRenderedText = fullRendered.content.toString()
            if (fullRenderedText.startsWith(renderedMarkdown)) {
                val appendedContent = SpannableStringBuilder(
                    fullRendered.content.subSequence(renderedMarkdown.length, fullRendered.content.length),
                )
                renderedMarkdown = fullRendered.content.toString()
                onVideoCoverLinks?.invoke(fullRendered.videoCoverLinks)
                appendedContent
            } else {
                // The full render no longer extends what is shown, so only appended parts are rendered from now on.
                appendOnly = true
                val appendedRendered = prepareRendered(appendedMarkdown)
                renderedMarkdown += appendedRendered.content
                onVideoCoverLinks?.invoke(appendedRendered.videoCoverLinks)
                appendedRendered.content
            }
        }
        // Markdown that renders to nothing queues nothing and starts no job.
        if (appendedContent.isEmpty()) {
            return
        }
        pendingQueue += PendingRenderedText(
            content = appendedContent,
            durationMs = durationMs,
        )
        scheduleNextPending()
    }

    /**
     * Keeps at most one typing job; each finished job starts the next queued text and then retries
     * completions.
     */
    private fun scheduleNextPending() {
        if (typingJob?.isActive == true || pendingQueue.isEmpty()) {
            return
        }
        val nextPending = pendingQueue.removeFirst()
        pendingText = nextPending
        pendingOffset = 0
        val startGeneration = generation
        typingJob = scope.launch {
            renderPending(nextPending)
            // After cancelPending the generation differs, so a stale job neither clears the
            // current text nor starts another.
            if (isActive && startGeneration == generation) {
                pendingText = null
                pendingOffset = 0
                typingJob = null
                scheduleNextPending()
                dispatchCompletions()
            }
        }
    }

    /**
     * A zero duration appends everything in one step. Otherwise the text is cut into chunks,
     * CharDurationSplitter spreads the duration over the chunk count, and each chunk waits its
     * share, is appended and refreshes the fade. Fades are cleared and plugins notified once the
     * whole text is shown.
     */
    private suspend fun renderPending(pending: PendingRenderedText) {
        if (pending.durationMs <= 0L) {
            clearFadeSpans()
            appendContent(pending.content, start = 0, end = pending.content.length)
            pendingOffset = pending.content.length
            notifyPlugins()
            return
        }
        val chunkEnds = computeChunkEnds(pending.content)
        val durations = CharDurationSplitter.splitDuration(
            lineDurationMs = pending.durationMs,
            characterCount = chunkEnds.size,
        )
        var chunkStart = 0
        chunkEnds.forEachIndexed { index, chunkEnd ->
            val duration = durations[index]
            if (duration > 0L) {
                delay(duration)
            }
            appendContent(pending.content, start = chunkStart, end = chunkEnd)
            applyFadeSpans()
            chunkStart = chunkEnd
            pendingOffset = chunkEnd
        }
        if (chunkEnds.isEmpty()) {
            pendingOffset = pending.content.length
        }
        clearFadeSpans()
        notifyPlugins()
    }

    /**
     * Appends plain characters, then sets each overlapping span again shifted by offset. With an
     * editable length of 10 and a start of 4, the offset is 6, so a source span 5..7 lands at
     * 11..13. Setting an already attached span object again moves it, so a span that runs over
     * several chunks widens with each chunk.
     */
    private fun appendContent(content: Spanned, start: Int, end: Int) {
        if (start >= end) {
            return
        }
        val hasPlugin = content.getSpans(start, end, ClickableMediaSpan::class.java).any { span ->
            content.getSpanStart(span) < end && content.getSpanEnd(span) > start
        }
        val offset = editableText.length - start
        // toString drops the spans, so only the in-range spans set below reach the view.
        editableText.append(content.subSequence(start, end).toString())
        val spannedContent = content
        // Spans are copied by hand so that ones cut off at the chunk end keep their source start.
        spannedContent.getSpans(0, end, Any::class.java).forEach { span ->
            val spanStart = content.getSpanStart(span)
            val spanEnd = content.getSpanEnd(span)
            if (spanStart >= end || spanEnd <= start) {
                return@forEach
            }
            val clippedEnd = spanEnd.coerceAtMost(end)
            editableText.setSpan(
                span,
                spanStart + offset,
                clippedEnd + offset,
                adjustSpanFlags(content.getSpanFlags(span), clippedEnd < spanEnd),
            )
        }
        // Restarts async drawable scheduling so media inside the new text gets drawn, but only
        // while attached.
        if (hasPlugin && isAttachedToWindow) {
            AsyncDrawableScheduler.unschedule(this)
            AsyncDrawableScheduler.schedule(this)
        }
    }

    // Fades in the last few visible characters, oldest faintest to newest opaque.
    private fun applyFadeSpans() {
        clearFadeSpans()
        val spannable = text as? Spannable ?: return
        if (spannable.isEmpty()) {
            return
        }
        val visibleRanges = ArrayList<IntRange>()
        var index = spannable.length
        while (index > 0 && visibleRanges.size < FadeMaxChars) {
            val codePoint = Character.codePointBefore(spannable, index)
            val charStart = index - Character.charCount(codePoint)
            val hasSpan = spannable.getSpans(charStart, index, ReplacementSpan::class.java).isNotEmpty()
            var hasNonSpanCharacter = false
            if (!hasSpan) {
                hasNonSpanCharacter = true
            }
            if (!Character.isWhitespace(codePoint) && hasNonSpanCharacter) {
                visibleRanges += charStart until index
            }
            index = charStart
        }
        visibleRanges.reverse()
        visibleRanges.forEachIndexed { renderIndex, range ->
            val progress = if (visibleRanges.size == 1) {
                1f
            } else {
                renderIndex / visibleRanges.lastIndex.toFloat()
            }
            val alpha = (
                255 - (255 - FadeMinAlpha) * progress
            ).roundToInt()
            spannable.setSpan(
                AlphaSpan(alpha),
                range.first,
                range.last + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
    }

    /**
     * Removes every AlphaSpan so finished text keeps no partial alpha.
     */
    private fun clearFadeSpans() {
        val spannable = text as? Spannable ?: return
        spannable.getSpans(0, spannable.length, AlphaSpan::class.java).forEach(spannable::removeSpan)
    }

    /**
     * The generation is raised before cancelling so the job's completion check fails. With
     * clearPending false the queue survives for flushPending.
     */
    private fun cancelPending(clearPending: Boolean) {
        generation++
        typingJob?.cancel()
        typingJob = null
        clearFadeSpans()
        if (clearPending) {
            pendingQueue.clear()
            pendingText = null
            pendingOffset = 0
        }
    }

    /**
     * Checks isActive, so a finished job object still held in typingJob counts as idle.
     */
    private fun isIdle(): Boolean {
        return !streaming && typingJob?.isActive != true && pendingText == null && pendingQueue.isEmpty()
    }

    /**
     * Records the accepted source as rendered and runs the matching callbacks. The list is copied
     * and cleared first, so a callback that registers again is kept for a later dispatch;
     * callbacks whose markdown does not match are dropped.
     */
    private fun dispatchCompletions() {
        if (!isIdle()) {
            return
        }
        lastRenderedMarkdown = markdownBuilder.toString()
        if (completions.isEmpty()) {
            return
        }
        val currentCompletions = completions.toList()
        completions.clear()
        currentCompletions.forEach { completion ->
            if (completion.expectedMarkdown == lastRenderedMarkdown) {
                completion.callback.invoke()
            }
        }
    }

    private fun isRenderedAs(expectedMarkdown: String): Boolean {
        return isIdle() && lastRenderedMarkdown == expectedMarkdown
    }

    /**
     * VideoCoverMarkdown returns the markdown to parse plus a link map. Every plugin except
     * MediaPlugin gets beforeSetText on the new spans before they are queued.
     */
    private fun prepareRendered(markdown: String): PreparedRenderedText {
        val parsed = VideoCoverMarkdown.render(markdown)
        val engine = mMarkdownParser.markwon
        val rendered = SpannableStringBuilder(engine.toMarkdown(parsed.markdown))
        engine.plugins.forEach { plugin ->
            if (plugin !is MediaPlugin) {
                plugin.beforeSetText(this, rendered)
            }
        }
        return PreparedRenderedText(
            content = rendered,
            videoCoverLinks = parsed.videoCoverLinks,
        )
    }

    /**
     * Cancels typing, empties the queue and completions, and clears all streaming bookkeeping so
     * the next render starts from nothing.
     */
    private fun resetState() {
        AsyncDrawableScheduler.unschedule(this)
        cancelPending(clearPending = true)
        completions.clear()
        streaming = false
        markdownBuilder.clear()
        renderedMarkdown = ""
        appendOnly = false
        onVideoCoverLinks = null
        lastRenderedMarkdown = null
    }

    /**
     * Every plugin, MediaPlugin included, gets afterSetText once a queued text is fully shown.
     */
    private fun notifyPlugins() {
        mMarkdownParser.markwon.plugins.forEach { plugin ->
            plugin.afterSetText(this)
        }
    }

    // Chunk ends advance one code point at a time, or past a whole replacement span at once.
    private fun computeChunkEnds(content: Spanned): List<Int> = buildList {
        var index = 0
        while (index < content.length) {
            val activePluginEnd = content.getSpans(index, (index + 1).coerceAtMost(content.length), ReplacementSpan::class.java)
                .filter { span ->
                    content.getSpanStart(span) <= index && content.getSpanEnd(span) > index
                }
                .maxOfOrNull(content::getSpanEnd)
            val advancedIndex = activePluginEnd?.coerceAtMost(content.length) ?: run {
                val codePoint = Character.codePointAt(content, index)
                index + Character.charCount(codePoint)
            }
            add(advancedIndex)
            index = advancedIndex
        }
    }

    /**
     * Android rejects paragraph spans that do not end at a paragraph boundary, so a clipped one is
     * downgraded; all other flag bits are dropped.
     */
    private fun adjustSpanFlags(flags: Int, isPartial: Boolean): Int {
        if (!isPartial) {
            return flags
        }
        // A clipped paragraph span keeps only its priority and becomes exclusive-exclusive.
        return if (flags and Spanned.SPAN_POINT_MARK_MASK == Spanned.SPAN_PARAGRAPH) {
            flags and Spanned.SPAN_PRIORITY or Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        } else {
            flags
        }
    }

    /**
     * Converts the touch to layout coordinates. A span is hit when x lies between its start
     * offset's horizontal position and that plus its drawable width, and y lies between the span's
     * top and bottom. The first hit wins, and detached spans with start -1 are skipped.
     */
    private fun findSpanAt(x: Float, y: Float): ClickableMediaSpan? {
        val spanned = text as? Spannable ?: return null
        val textLayout = layout ?: return null
        val localX = x - totalPaddingLeft + scrollX
        val localY = y - totalPaddingTop + scrollY
        return spanned.getSpans(0, spanned.length, ClickableMediaSpan::class.java)
            .firstOrNull { span ->
                val start = spanned.getSpanStart(span)
                if (start < 0) {
                    return@firstOrNull false
                }
                val left = textLayout.getPrimaryHorizontal(start)
                val right = left + span.drawable.bounds.width()
                localX in left..right && localY in span.top.toFloat()..span.bottom.toFloat()
            }
    }

    /**
     * One queued piece of rendered text and the time over which to type it; zero means show it at
     * once.
     */
    private data class PendingRenderedText(
        val content: Spanned,
        val durationMs: Long,
    )

    private data class PreparedRenderedText(
        val content: SpannableStringBuilder,
        val videoCoverLinks: Map<String, String>,
    )

    /**
     * A callback waiting for the view to become idle showing this exact source.
     */
    private data class StreamingRenderCompletion(
        val expectedMarkdown: String,
        val callback: () -> Unit,
    )

    private companion object {
        /**
         * Fading covers at most this many trailing visible characters; FadeMinAlpha is the lowest
         * alpha on the 0 to 255 scale.
         */
        private const val FadeMaxChars = 8

        private const val FadeMinAlpha = 64
    }
}
