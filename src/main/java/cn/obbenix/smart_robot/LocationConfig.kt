/*
 * A drag rule for a floating entry window that folds it into a small tab against the nearer screen
 * side and expands it again. One value, expandProgress, runs from 0 (expanded) to 1 (folded), and
 * applyLayout reads it to size and place the window and to move, scale and rotate the logo and
 * arrow. onDragWindow handles touches: a drag past touch slop expands and moves the window, and on
 * release it animates to the nearer side. A tap expands a folded entry or opens the assistant.
 * After 4 seconds idle and expanded, a posted runnable folds it; fold state is stored via
 * saveCollapsed and restored via readCollapsed, and most actions wait until start has laid out
 * once.
 */
package cn.obbenix.smart_robot

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import com.hjq.window.EasyWindow
import com.hjq.window.draggable.BaseWindowDraggableRule
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * readCollapsed gives the stored fold state when laying out or starting a session; saveCollapsed
 * receives true when the entry settles folded and false when it settles expanded; openAssistant
 * runs on a tap while fully expanded.
 */
class EdgeFoldWindowRule(
    private val readCollapsed: () -> Boolean,
    private val saveCollapsed: (Boolean) -> Unit,
    private val openAssistant: () -> Unit,
) : BaseWindowDraggableRule() {
    /**
     * Gates animateTo and schedulePeek; startSession sets it, and stop and snapExpandState clear
     * it.
     */
    var enabled = false
    private var assistantShowing = false
    private var laidOut = false
    private var pressed = false
    private var touchMoving = false

    /**
     * Captured on ACTION_DOWN, because DOWN cancels any running animation; it lets onTap know the
     * entry was folded or moving when pressed, so the tap expands instead of opening the
     * assistant.
     */
    private var wasOpenOnTouch = false
    /**
     * Chosen by comparing the window's center with the screen's center, only at first layout and
     * after a drag.
     */
    private var dockedLeft = false
    // 0 = fully expanded entry, 1 = folded against the screen edge
    private var expandProgress = 0f

    /**
     * Expanded size measured at first layout; lerp and clampY use it as the unfolded size.
     */
    private var rootWidth = 0
    private var rootHeight = 0
    /**
     * Window position in the same coordinates as windowParams x and y, which applyLayout rounds
     * into them.
     */
    private var windowX = 0f
    private var windowY = 0f
    private var touchDownX = 0f
    private var touchDownY = 0f
    /**
     * Window position at ACTION_DOWN, shifted by the logo's offset once a drag begins.
     */
    private var dragStartX = 0f
    private var dragStartY = 0f
    private var animator: ValueAnimator? = null
    // Folds the entry against the edge after it has stayed idle
    private val peekRunnable = Runnable { animateTo(1f) }
    override fun isTouchMoving(): Boolean = touchMoving
    /**
     * Posted so the root has been measured. The first pass pins the content size, picks a side and
     * sets laidOut. Later passes only refresh position and restore progress. A zero size or
     * missing content returns early, leaving laidOut false so the other methods do nothing.
     */
    override fun start(easyWindow: EasyWindow<*>) {
        super.start(easyWindow)
        getRootLayout()?.post {
            val root = getRootLayout() ?: return@post
            if (laidOut) {
                refreshWindowInfo()
                updateWindowOrigin(root)
                expandProgress = if (readCollapsed()) 1f else 0f
                applyLayout()
                schedulePeek()
                return@post
            }
            val entryContent = easyWindow.findViewById<View>(R.id.entryContent)
            rootWidth = root.width
            rootHeight = root.height
            if (rootWidth <= 0 || rootHeight <= 0 || entryContent == null) return@post

            // Holds the content at the expanded size so it keeps that size while applyLayout
            // shrinks the window.
            entryContent.layoutParams = entryContent.layoutParams.apply {
                width = rootWidth
                height = rootHeight
            }
            refreshWindowInfo()
            updateWindowOrigin(root)
            // Example: screen width 1080, windowX 200, rootWidth 300 gives center 350 < 540, so
            // docked left.
            dockedLeft = windowX + rootWidth / 2f < getScreenWidth() / 2f
            laidOut = true
            expandProgress = if (readCollapsed()) 1f else 0f
            applyLayout()
            schedulePeek()
        }
    }

    /**
     * Clearing laidOut makes the next start run the first-layout pass again.
     */
    override fun stop() {
        enabled = false
        cancelPeek()
        cancelAnimator()
        laidOut = false
        super.stop()
    }

    override fun onScreenOrientationChange() {
        cancelPeek()
        cancelAnimator()
        val root = getRootLayout() ?: return
        root.post {
            if (!laidOut) return@post
            // A rotation mid-fold snaps to the nearer end and stores it; for example 0.6 becomes 1
            // (folded).
            if (expandProgress > 0f && expandProgress < 1f) {
                expandProgress = if (expandProgress >= 0.5f) 1f else 0f
                saveCollapsed(expandProgress == 1f)
            }
            refreshWindowInfo()
            applyLayout()
            schedulePeek()
        }
    }

    /**
     * Ignored during a drag. The peek is cancelled around openAssistant and scheduled again
     * afterwards.
     */
    fun onTap() {
        if (!laidOut || !enabled || assistantShowing || touchMoving) return
        if (wasOpenOnTouch || expandProgress > 0f || animator != null) {
            animateTo(0f)
        } else {
            cancelPeek()
            openAssistant()
            schedulePeek()
        }
        wasOpenOnTouch = false
    }

    /**
     * Turns the rule on and restores the stored fold state without animation.
     */
    fun startSession() {
        enabled = true
        cancelPeek()
        cancelAnimator()
        expandProgress = if (readCollapsed()) 1f else 0f
        if (laidOut) applyLayout()
        schedulePeek()
    }

    /**
     * Turns the rule off and rounds any partial fold to the nearer end; for example 0.4 gives 0,
     * stored as expanded.
     */
    fun snapExpandState() {
        enabled = false
        pressed = false
        touchMoving = false
        cancelPeek()
        cancelAnimator()
        if (!laidOut) return
        expandProgress = if (expandProgress >= 0.5f) 1f else 0f
        saveCollapsed(expandProgress == 1f)
        applyLayout()
    }

    /**
     * While the assistant shows, drags are ignored and no fold is scheduled or animated.
     */
    fun setAssistantShowing(showing: Boolean) {
        assistantShowing = showing
        if (showing) {
            cancelPeek()
        } else {
            schedulePeek()
        }
    }

    /**
     * Returns true only once a drag has passed touch slop, so plain taps are not consumed here.
     */
    override fun onDragWindow(easyWindow: EasyWindow<*>, rootLayout: ViewGroup, event: MotionEvent): Boolean {
        if (!laidOut || assistantShowing) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                pressed = true
                touchMoving = false
                wasOpenOnTouch = expandProgress > 0f || animator != null
                cancelPeek()
                cancelAnimator()
                updateWindowOrigin(rootLayout)
                touchDownX = event.rawX
                touchDownY = event.rawY
                dragStartX = windowX
                dragStartY = windowY
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - touchDownX
                val dy = event.rawY - touchDownY
                val touchSlop = ViewConfiguration.get(rootLayout.context).scaledTouchSlop
                // Example: with slop 8 px, a move of dx = 10 starts the drag; dx = 5 does not.
                if (!touchMoving && (abs(dx) > touchSlop || abs(dy) > touchSlop)) {
                    touchMoving = true
                    val logo = easyWindow.findViewById<View>(R.id.ivLogo)
                    // Shifting the start by the logo's current offset keeps the expanded logo near
                    // where the folded logo was drawn.
                    dragStartX += logo?.translationX ?: 0f
                    dragStartY += logo?.translationY ?: 0f
                    // Dragging always expands at once, without animation, and stores the expanded
                    // state.
                    expandProgress = 0f
                    saveCollapsed(false)
                }
                if (touchMoving) {
                    windowX = dragStartX + dx
                    windowY = dragStartY + dy
                    // updateSide = false keeps the finger-driven position instead of snapping to
                    // the side.
                    applyLayout(updateSide = false)
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                pressed = false
                if (touchMoving) {
                    touchMoving = false
                    // The side is re-chosen from where the window was released.
                    dockedLeft = windowX + rootWidth / 2f < getScreenWidth() / 2f
                    animateDock()
                    return true
                }
                // A cancelled press can leave a partial fold, because DOWN stopped the animation;
                // this finishes it expanded.
                if (event.actionMasked == MotionEvent.ACTION_CANCEL && expandProgress > 0f && expandProgress < 1f) {
                    animateTo(0f)
                }
                schedulePeek()
            }
        }
        return touchMoving
    }

    /**
     * Does nothing while disabled, unlaid, pressed, dragging or with the assistant shown. On
     * completion it stores the end state and re-arms the peek.
     */
    private fun animateTo(target: Float) {
        if (!enabled || !laidOut || assistantShowing || pressed || touchMoving) return
        cancelPeek()
        cancelAnimator()
        val start = expandProgress
        animateProgress(start, target, {
            expandProgress = it
            applyLayout()
        }) {
            expandProgress = target
            saveCollapsed(target == 1f)
            applyLayout()
            schedulePeek()
        }
    }

    /**
     * Moves linearly from the release point to the docked x and clamped y, both computed for the
     * current size.
     */
    private fun animateDock() {
        cancelAnimator()
        val startX = windowX
        val startY = windowY
        val targetX = computeDockedX(rootWidth)
        val targetY = clampY(rootHeight)
        animateProgress(0f, 1f, {
            windowX = startX + (targetX - startX) * it
            windowY = startY + (targetY - startY) * it
            applyLayout(updateSide = false)
        }) {
            schedulePeek()
        }
    }

    /**
     * Runs a 300 ms eased animation; update gets each value, and end runs only when this animator
     * finishes as the current one.
     */
    private fun animateProgress(
        start: Float,
        target: Float,
        update: (Float) -> Unit,
        end: () -> Unit,
    ) {
        val valueAnimator = ValueAnimator.ofFloat(start, target).apply {
            duration = 300L
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { update(it.animatedValue as Float) }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // cancelAnimator nulls the field before cancelling, so a cancelled animator's
                    // end callback stops here.
                    if (animator != animation) return
                    animator = null
                    end()
                }
            })
        }
        animator = valueAnimator
        valueAnimator.start()
    }

    /**
     * Example: rootWidth 300, fold hit width 60, progress 0.5 gives a window width of 180. With
     * updateSide, x snaps to the side and y is clamped.
     */
    private fun applyLayout(updateSide: Boolean = true) {
        val easyWindow = getEasyWindow() ?: return
        val root = getRootLayout() ?: return
        val width = lerp(rootWidth.toFloat(), getDimension(R.dimen.smart_robot_fold_hit_width)).roundToInt()
        val height = lerp(rootHeight.toFloat(), getDimension(R.dimen.smart_robot_fold_hit_height)).roundToInt()
        if (updateSide) {
            windowX = computeDockedX(width)
            windowY = clampY(height)
        }
        easyWindow.windowParams.apply {
            this.width = width
            this.height = height
            gravity = Gravity.LEFT or Gravity.TOP
            x = windowX.roundToInt()
            y = windowY.roundToInt()
        }
        // The bottom view shows only when fully expanded.
        easyWindow.findViewById<View>(R.id.bottomView)?.visibility = if (expandProgress == 0f) View.VISIBLE else View.INVISIBLE
        easyWindow.findViewById<View>(R.id.ivLogo)?.let { logo ->
            val edge = getDimension(R.dimen.smart_robot_fold_hit_width)
            // The target center is mirrored across the folded width when docked left.
            val centerTargetX = if (dockedLeft) edge - getDimension(R.dimen.smart_robot_fold_logo_center_x) else getDimension(R.dimen.smart_robot_fold_logo_center_x)
            val centerTargetY = getDimension(R.dimen.smart_robot_fold_logo_center_y)
            // Scaled by progress, so at 0 the logo sits at its layout place and at 1 at the target
            // center.
            logo.translationX = (centerTargetX - logo.left - logo.width / 2f) * expandProgress
            logo.translationY = (centerTargetY - logo.top - logo.height / 2f) * expandProgress
            // Shrinks toward the larger scale that fits both fold dimensions. Example: logo 100x80
            // and fold 40x40 give min(0.4, 0.5) = 0.4, so 0.7 at progress 0.5.
            val scale = lerp(1f, minOf(
                getDimension(R.dimen.smart_robot_fold_logo_width) / logo.width,
                getDimension(R.dimen.smart_robot_fold_logo_height) / logo.height,
            ))
            logo.scaleX = scale
            logo.scaleY = scale
            // The tilt grows with progress, and its sign follows the side.
            logo.rotation = (if (dockedLeft) 18.24f else -18.24f) * expandProgress
        }
        easyWindow.findViewById<View>(R.id.foldArrow)?.let { arrow ->
            arrow.visibility = if (expandProgress > 0f) View.VISIBLE else View.GONE
            arrow.alpha = expandProgress
            // Mirrored horizontally when docked left.
            arrow.scaleX = if (dockedLeft) -1f else 1f
            val edge = getDimension(R.dimen.smart_robot_fold_hit_width)
            val centerTargetX = if (dockedLeft) edge - getDimension(R.dimen.smart_robot_fold_arrow_center_x) else getDimension(R.dimen.smart_robot_fold_arrow_center_x)
            arrow.translationX = centerTargetX - getDimension(R.dimen.smart_robot_fold_arrow_width) / 2f
        }
        // The accessibility label switches between expand and open as soon as any fold is applied.
        root.contentDescription = root.context.getString(
            if (expandProgress > 0f) R.string.smart_robot_entry_expand else R.string.smart_robot_entry_open,
        )
        easyWindow.update()
    }

    /**
     * Subtracts the screen's invisible insets so the values match the window's x and y.
     */
    private fun updateWindowOrigin(root: View) {
        val location = IntArray(2)
        root.getLocationOnScreen(location)
        windowX = (location[0] - getScreenInvisibleWidth()).toFloat()
        windowY = (location[1] - getScreenInvisibleHeight()).toFloat()
    }

    /**
     * The edge gap shrinks to 0 as the entry folds. Example: screen 1080, width 60, edge 16,
     * progress 1 on the right gives 1020.
     */
    private fun computeDockedX(width: Int): Float {
        val peek = getDimension(R.dimen.smart_robot_entry_edge) * (1f - expandProgress)
        return if (dockedLeft) {
            peek
        } else {
            (getScreenWidth() - width - peek).coerceAtLeast(0f)
        }
    }

    private fun clampY(height: Int): Float {
        // Uses the larger of the current and expanded heights, so the window can still expand in
        // place without overflowing the bottom.
        val maxY = (getScreenHeight() - maxOf(height, rootHeight)).coerceAtLeast(0)
        return windowY.coerceIn(0f, maxY.toFloat())
    }

    private fun schedulePeek() {
        cancelPeek()
        // Folds only from fully expanded and idle; any press, drag, animation or shown assistant
        // skips it.
        if (!enabled || !laidOut || pressed || touchMoving || assistantShowing || expandProgress != 0f || animator != null) return
        getRootLayout()?.postDelayed(peekRunnable, 4000L)
    }

    private fun cancelPeek() {
        getRootLayout()?.removeCallbacks(peekRunnable)
    }

    /**
     * Nulls the field first so onAnimationEnd from this cancel does not run the end action.
     */
    private fun cancelAnimator() {
        val old = animator
        animator = null
        old?.cancel()
    }

    // Interpolates between the expanded value and the folded value by the current progress
    private fun lerp(a: Float, b: Float) = a + (b - a) * expandProgress

    /**
     * Returns 0 when there is no root layout.
     */
    private fun getDimension(resId: Int): Float =
        getRootLayout()?.resources?.getDimension(resId) ?: 0f

}
