package cn.obbenix.smart_robot.ui

import android.view.View
import androidx.core.view.OneShotPreDrawListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import chat.message.AnswerMessageItem
import chat.message.FollowUpMessageItem
import answer.MessageDirection
import section.ConversationSection
import java.util.concurrent.atomic.AtomicBoolean
import com.xwray.groupie.Item

/**
 * 会话消息列表的布局时序协调器。
 *
 * 一次回答会经历普通追加、Markdown 渲染回调、追问按钮插入和视图布局变化。
 * 这个类只保持三类状态：用户是否仍跟随底部、当前回答是否需要锚定、完成回答后的布局是否仍可安全更新。
 */
internal class SmartRobotConversationCoordinator(
    private val recyclerView: RecyclerView,
    private val scrollDownView: View,
    private val adapter: GroupAdapter<GroupieViewHolder>,
    private val section: ConversationSection,
    private val hostUnavailable: () -> Boolean
) {
    private val autoScrollEnabled = AtomicBoolean(true)
    private val idleFlag = AtomicBoolean(true)
    private var bottomAnchored = false
    private var anchorMessageId: String? = null
    private var anchorPending = false
    private var scrollPending = false
    private var completedMessageId: String? = null
    private var userScrolling = false
    private var scrollRunnable: Runnable? = null
    private var settledRunnable: Runnable? = null
    private var listenedView: View? = null
    private var layoutListener: View.OnLayoutChangeListener? = null

    private val childLayoutListener = View.OnLayoutChangeListener { view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
        runIfLayoutChanged(
            callback = {
                if (bottom != oldBottom && isAnchorView(view)) {
                    // Only bottom changes of the anchor row matter, such as a growing answer.
                    scheduleScrollToAnchor()
                }
            },
            view = view,
            left = left,
            top = top,
            right = right,
            bottom = bottom,
            oldLeft = oldLeft,
            oldTop = oldTop,
            oldRight = oldRight,
            oldBottom = oldBottom
        )
    }

    private val childAttachStateChangeListener = object : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) {
            // Each attached child is watched for size changes. Views are recycled, so the listener
            // is removed again on detach.
            view.addOnLayoutChangeListener(childLayoutListener)
            if (isAnchorView(view)) {
                scheduleScrollToAnchor()
            }
        }

        override fun onChildViewDetachedFromWindow(view: View) {
            view.removeOnLayoutChangeListener(childLayoutListener)
        }
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            when (newState) {
                RecyclerView.SCROLL_STATE_DRAGGING -> {
                    idleFlag.set(false)
                    userScrolling = true
                }

                RecyclerView.SCROLL_STATE_IDLE -> {
                    idleFlag.set(true)
                    userScrolling = false
                    // Re-checked at idle with dy 0, so the button and follow state update without
                    // turning follow off.
                    onScrollUpdate(recyclerView, 0)
                }
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            onScrollUpdate(recyclerView, dy)
        }
    }

    fun attach() {
        recyclerView.addOnChildAttachStateChangeListener(childAttachStateChangeListener)
        recyclerView.addOnScrollListener(scrollListener)
    }

    fun detach() {
        reset()
        recyclerView.removeOnChildAttachStateChangeListener(childAttachStateChangeListener)
        recyclerView.removeOnScrollListener(scrollListener)
        // After the attach listener is removed, no detach callback fires, so the children still
        // attached are cleaned up here.
        for (index in 0 until recyclerView.childCount) {
            recyclerView.getChildAt(index).removeOnLayoutChangeListener(childLayoutListener)
        }
    }

    /** 重置完成态跟踪，并取消待执行的回调。 */
    fun reset() {
        completedMessageId = null
        cancelLayoutCallbacks()
        scrollRunnable?.let(recyclerView::removeCallbacks)
        scrollRunnable = null
    }

    /** 取消待执行的完成态布局监听与回调。 */
    fun cancelLayoutCallbacks() {
        val view = listenedView
        val listener = layoutListener
        if (view != null && listener != null) {
            view.removeOnLayoutChangeListener(listener)
        }
        settledRunnable?.let(recyclerView::removeCallbacks)
        layoutListener = null
        listenedView = null
        settledRunnable = null
    }

    /** 释放一次已完成但尚未安定的底部锚定。 */
    fun releaseAnchorIfPending() {
        if (anchorPending) {
            clearAnchor()
        }
    }

    fun hideScrollDownView() {
        autoScrollEnabled.set(true)
        scrollDownView.visibility = View.INVISIBLE
    }

    /**
     * 回答完成后更新列表，并在回答布局稳定后插入对应的追问。
     */
    fun onAnswerCompleted(items: List<Item<*>>, completedMessageId: String?) {
        // Captured before reset and before the list changes, because changing the items can move
        // the list away from its bottom.
        val keepBottom = isAtBottom()
        val completedAnswer = items.filterIsInstance<AnswerMessageItem>()
            .lastOrNull { it.result?.messageId == completedMessageId }
        val followUps = items.filterIsInstance<FollowUpMessageItem>()
            .filter { it.messageId == completedMessageId }
        val existingAnswer = section.groups.asReversed().filterIsInstance<AnswerMessageItem>()
            .firstOrNull { it.result?.messageId == completedMessageId }
        // Reset cancels callbacks from an earlier completion first. Setting the id afterwards
        // makes runnables queued for other ids quit.
        reset()
        this.completedMessageId = completedMessageId
        val onLayout: (View?) -> Unit = { view ->
            settleAfterLayout(completedMessageId, followUps, keepBottom, view)
        }

        when {
            // Update the existing answer row in place only when its msgType matches the completed
            // one, so its own rendering reports layout through onLayout without rebuilding the
            // list.
            existingAnswer != null && existingAnswer.result?.msgType == completedAnswer?.result?.msgType -> {
                existingAnswer.applyCompletedResult(requireNotNull(completedAnswer).result, onLayout)
            }

            else -> {
                completedAnswer?.setMarkdownRenderCallback(onLayout)
                // Follow-ups are held back here and inserted only after the answer's layout
                // settles.
                section.update(items.filter { it !in followUps })
                // With no answer item, no markdown callback will fire, so the next pre-draw
                // supplies the layout signal with a null view.
                if (completedAnswer == null) {
                    OneShotPreDrawListener.add(recyclerView, LayoutCallbackRunnable(recyclerView, onLayout))
                }
            }
        }
        if (keepBottom) {
            scheduleScrollToAnchor()
        } else {
            clearAnchor()
        }
    }

    fun updateItems(items: List<Item<*>>, answerStopped: Boolean) {
        // Read before the items change, and only when the answer has stopped.
        val keepBottom = answerStopped && isAtBottom()
        section.update(items)
        when {
            !answerStopped -> {
                autoScrollEnabled.set(true)
                appendItems(items)
            }

            keepBottom -> {
                // Keep following for one last alignment, after which the anchor is released.
                anchorPending = true
                scheduleScrollToAnchor()
            }

            // An anchor already pending is left to finish its alignment.
            !anchorPending -> clearAnchor()
        }
    }

    fun replaceItems(items: List<Item<*>>) {
        section.update(items)
        appendItems(items)
    }

    fun anchorAndScroll(messageId: String) {
        bottomAnchored = true
        anchorMessageId = messageId
        scheduleScrollToAnchor()
    }

    fun scrollToBottom() {
        scrollDownView.visibility = View.INVISIBLE
        autoScrollEnabled.set(true)
        // RecyclerView stops at the end of its content, so this lands at the bottom.
        recyclerView.scrollBy(0, Int.MAX_VALUE)
    }

    fun scrollToLatest() {
        autoScrollEnabled.set(true)
        clearAnchor()
        scrollDownView.visibility = View.INVISIBLE
        val lastIndex = adapter.itemCount - 1
        if (lastIndex < 0) {
            return
        }
        recyclerView.scrollToPosition(lastIndex)
        // scrollToPosition only brings the last item into view. The pre-draw scroll then moves to
        // the true bottom.
        OneShotPreDrawListener.add(recyclerView, ScrollToBottomRunnable(recyclerView, this))
    }

    fun isAnchorView(view: View): Boolean {
        if (!bottomAnchored) return false
        val position = recyclerView.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return false
        val item = adapter.getItem(position) as? AnswerMessageItem ?: return false
        return item.result?.messageId == anchorMessageId
    }

    internal fun onScrollUpdate(recyclerView: RecyclerView, dy: Int) {
        val atBottom = !recyclerView.canScrollVertically(1)
        val visibleBottom = recyclerView.computeVerticalScrollOffset() + recyclerView.computeVerticalScrollExtent()
        // Example: offset 800 plus extent 1000 gives 1800. With a range of 1950, 1800 + 200 is not
        // less than 1950, so the button stays hidden. It shows only when more than 200 px lie
        // below.
        val needDown = !atBottom && visibleBottom + 200 < recyclerView.computeVerticalScrollRange()
        scrollDownView.visibility = if (needDown) View.VISIBLE else View.INVISIBLE
        when {
            atBottom -> autoScrollEnabled.set(true)
            // Only an upward drag by the user stops auto-follow. Programmatic scrolls never clear
            // it.
            userScrolling && dy < 0 -> autoScrollEnabled.set(false)
        }
    }

    private fun anchorToMessage(messageId: String, keepBottomAnchored: Boolean) {
        // When not keeping the bottom, the current anchor state is left unchanged.
        if (!keepBottomAnchored) return
        bottomAnchored = true
        anchorMessageId = messageId
        anchorPending = true
        scheduleScrollToAnchor()
    }

    private fun appendItems(items: List<Item<*>>) {
        // While streaming, the anchor stays held instead of being released after one alignment.
        anchorPending = false
        bottomAnchored = true
        updateAnchorFromItems(items)
        scheduleScrollToAnchor()
    }

    private fun clearAnchor() {
        bottomAnchored = false
        anchorMessageId = null
        anchorPending = false
    }

    /** 锚点统一使用最后一条收到的回答。 */
    private fun updateAnchorFromItems(items: List<Item<*>>) {
        // Null when there is no incoming answer, and then no anchor position is found.
        anchorMessageId = items.filterIsInstance<AnswerMessageItem>()
            .lastOrNull { it.result?.direct == MessageDirection.MSG_IN }
            ?.result?.messageId
    }

    private fun isAtBottom(): Boolean {
        // True only while anchored, following, and unable to scroll further down.
        return bottomAnchored && autoScrollEnabled.get() && !recyclerView.canScrollVertically(1)
    }

    private fun scheduleScrollToAnchor() {
        // Many requests within one frame collapse into a single pre-draw pass.
        if (!bottomAnchored || !autoScrollEnabled.get() || scrollPending) return
        scrollPending = true
        OneShotPreDrawListener.add(recyclerView, AnchorScrollRunnable(recyclerView, this))
    }

    private fun findAnchorPosition(): Int {
        val targetId = anchorMessageId ?: return RecyclerView.NO_POSITION
        // Searched from the end, since the anchored answer is usually the newest row.
        for (index in adapter.itemCount - 1 downTo 0) {
            val item = adapter.getItem(index) as? AnswerMessageItem ?: continue
            if (item.result?.messageId == targetId) {
                return index
            }
        }
        return RecyclerView.NO_POSITION
    }

    private fun settleAfterLayout(
        messageId: String?,
        items: List<FollowUpMessageItem>,
        keepBottom: Boolean,
        sourceView: View?
    ) {
        // Without a message id nothing is awaited, and follow-ups are never inserted.
        if (messageId == null) return
        settleLayout(messageId, sourceView) {
            insertFollowUps(messageId, items, keepBottom)
        }
    }

    /** 仅当该回答仍是当前完成回答且宿主可用时，安排插入追问。 */
    private fun insertFollowUps(messageId: String, followUpItems: List<FollowUpMessageItem>, keepBottomAnchored: Boolean) {
        // Skip if another completion or reset has replaced this one.
        if (completedMessageId != messageId || hostUnavailable()) return
        OneShotPreDrawListener.add(
            recyclerView,
            FollowUpRunnable(recyclerView, this, messageId, followUpItems, keepBottomAnchored)
        )
    }

    /**
     * 等待来源视图与 RecyclerView 的布局、动画和滚动都稳定后执行 [onSettled]。
     *
     * 来源视图每次布局变化都会移除旧回调并重新计时。
     */
    @Suppress("LongMethod")
    private fun settleLayout(messageId: String, sourceView: View?, onSettled: () -> Unit) {
        val settledRunnable = object : Runnable {
            override fun run() {
                // Quit if a newer settle replaced or cancelled this runnable, or the completion
                // moved on.
                if (this@SmartRobotConversationCoordinator.settledRunnable !== this ||
                    completedMessageId != messageId ||
                    hostUnavailable()
                ) {
                    return
                }
                // A null source view passes this check, so only the RecyclerView's own state is
                // polled.
                if (sourceView?.isLayoutRequested != true &&
                    !recyclerView.isComputingLayout &&
                    !recyclerView.isLayoutRequested &&
                    idleFlag.get() &&
                    recyclerView.itemAnimator?.isRunning != true
                ) {
                    // The source listener is removed before running onSettled, so a late layout
                    // change cannot restart the wait.
                    cancelLayoutCallbacks()
                    onSettled()
                } else {
                    // Poll again every AnswerLayoutCommitDelayMs until layout, animations and
                    // dragging have all stopped.
                    recyclerView.postDelayed(this, AnswerLayoutCommitDelayMs)
                }
            }
        }
        val layoutListener = View.OnLayoutChangeListener { view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            runIfLayoutChanged(
                callback = { rescheduleSettle(settledRunnable) },
                view = view,
                left = left,
                top = top,
                right = right,
                bottom = bottom,
                oldLeft = oldLeft,
                oldTop = oldTop,
                oldRight = oldRight,
                oldBottom = oldBottom
            )
        }
        this.settledRunnable = settledRunnable
        listenedView = sourceView
        this.layoutListener = layoutListener
        sourceView?.addOnLayoutChangeListener(layoutListener)
        // The first check is posted now, so settling happens even if the source view never lays
        // out again.
        rescheduleSettle(settledRunnable)
    }

    private fun runIfLayoutChanged(
        callback: () -> Unit,
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        if (
            left != oldLeft ||
            top != oldTop ||
            right != oldRight ||
            bottom != oldBottom
        ) {
            callback()
        }
    }

    private fun rescheduleSettle(runnable: Runnable): Boolean {
        recyclerView.removeCallbacks(runnable)
        return recyclerView.postDelayed(runnable, AnswerLayoutCommitDelayMs)
    }

    private class LayoutCallbackRunnable(
        private val view: View,
        private val callback: (View?) -> Unit
    ) : Runnable {
        override fun run() {
            callback(null)
        }
    }

    private class AnchorScrollRunnable(
        private val view: View,
        private val coordinator: SmartRobotConversationCoordinator
    ) : Runnable {
        override fun run() {
            // Cleared first so the retry below can register a new pass.
            coordinator.scrollPending = false
            if (!coordinator.bottomAnchored || !coordinator.autoScrollEnabled.get()) {
                coordinator.releaseAnchorIfPending()
                return
            }
            val position = coordinator.findAnchorPosition()
            val layoutManager = coordinator.recyclerView.layoutManager as? LinearLayoutManager
            if (position == RecyclerView.NO_POSITION || layoutManager == null) {
                coordinator.releaseAnchorIfPending()
                return
            }
            val anchor = layoutManager.findViewByPosition(position)
            if (anchor == null) {
                // The anchor row is not laid out yet. Jump to it, then align its bottom on the
                // next pre-draw.
                layoutManager.scrollToPosition(position)
                coordinator.scheduleScrollToAnchor()
                return
            }
            val bottom = coordinator.recyclerView.height - coordinator.recyclerView.paddingBottom
            // Example: height 1000 and paddingBottom 40 give a bottom of 960. An anchor bottom of
            // 1100 scrolls by 140. A negative offset scrolls back up.
            val offset = layoutManager.getDecoratedBottom(anchor) - bottom
            if (offset != 0) {
                coordinator.recyclerView.scrollBy(0, offset)
            }
            coordinator.releaseAnchorIfPending()
        }
    }

    private class FollowUpRunnable(
        private val view: View,
        private val coordinator: SmartRobotConversationCoordinator,
        private val messageId: String,
        private val followUpItems: List<FollowUpMessageItem>,
        private val keepBottomAnchored: Boolean
    ) : Runnable {
        override fun run() {
            if (coordinator.completedMessageId != messageId) return
            if (followUpItems.isEmpty()) {
                // 没有追问时直接结束本轮完成态，并按需锚定到该回答。
                coordinator.completedMessageId = null
                coordinator.anchorToMessage(messageId, keepBottomAnchored)
                return
            }
            val followUpRunnable = FollowUpInsertRunnable(
                coordinator,
                messageId,
                keepBottomAnchored,
                followUpItems
            )
            // Stored so reset can remove it before it runs.
            coordinator.scrollRunnable = followUpRunnable
            coordinator.recyclerView.post(followUpRunnable)
        }
    }

    private class FollowUpInsertRunnable(
        private val coordinator: SmartRobotConversationCoordinator,
        private val messageId: String,
        private val keepBottomAnchored: Boolean,
        private val followUpItems: List<FollowUpMessageItem>
    ) : Runnable {
        override fun run() {
            coordinator.scrollRunnable = null
            if (coordinator.completedMessageId != messageId || coordinator.hostUnavailable()) return
            // Cleared before inserting, so a repeated run for the same id does nothing.
            coordinator.completedMessageId = null
            val section = coordinator.section
            // 先移除该回答已有的追问实例。
            val withoutOld = section.groups.filterNot {
                it is FollowUpMessageItem && it.messageId == messageId
            }
            if (withoutOld.size != section.groups.size) {
                section.update(withoutOld)
            }
            val answer = section.groups.firstOrNull { group ->
                (group as? AnswerMessageItem)?.result?.messageId == messageId
            }
            // The answer is gone, so only anchoring is attempted and no follow-ups are added.
            if (answer == null) {
                coordinator.anchorToMessage(messageId, keepBottomAnchored)
                return
            }
            followUpItems.forEach { it.markForAnimation() }
            // Follow-ups go at the end of the section.
            section.addAll(section.groups.size, followUpItems)
            if (keepBottomAnchored) {
                coordinator.scrollToLatest()
            }
        }
    }

    private class ScrollToBottomRunnable(
        private val view: View,
        private val coordinator: SmartRobotConversationCoordinator
    ) : Runnable {
        override fun run() {
            coordinator.recyclerView.scrollBy(0, Int.MAX_VALUE)
            // A second pass on the next animation frame catches range changes from that frame's
            // layout.
            coordinator.recyclerView.postOnAnimation(ScrollToBottomAnimationRunnable(coordinator))
        }
    }

    private class ScrollToBottomAnimationRunnable(
        private val coordinator: SmartRobotConversationCoordinator
    ) : Runnable {
        override fun run() {
            coordinator.recyclerView.scrollBy(0, Int.MAX_VALUE)
        }
    }

    private companion object {
        const val AnswerLayoutCommitDelayMs = 1_000L
    }
}
