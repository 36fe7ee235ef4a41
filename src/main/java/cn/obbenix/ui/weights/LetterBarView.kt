/*
 * Shows a vertical index bar that lays a list of strings out as equal-height rows and reports the
 * row under the user's finger. setLetter replaces the list and remeasures. Each row's height is
 * the font's top-to-bottom height plus 4dp, recomputed whenever textSize changes, and onMeasure,
 * onDraw and hit-testing all rely on that same value. Touches map the y position to a row and call
 * onSelectedListener, with haptic feedback, only when the selection changes within a gesture.
 */
package cn.obbenix.ui.weights

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Build
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import cn.obbenix.base.BaseApp
import common.adapt
import kotlin.math.max
import kotlin.math.min

class LetterBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val letters = mutableListOf<String>()
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = spToPx(context, 10)
        adapt(10, BaseApp.getApp())
        color = 0x73000000.toInt()
        textAlign = Paint.Align.CENTER
    }

    private var itemHeight = 0f
    private var selectedLetter: String = ""

    /**
     * Receives the newly selected string once per change, not on every move event.
     */
    var onSelectedListener: ((String) -> Unit)? = null

    var textColor: Int
        get() = paint.color
        set(value) {
            paint.color = value
            invalidate()
        }

    var textSize: Float
        get() = paint.textSize
        set(value) {
            paint.textSize = value
            // Row height depends on text size, so it is recomputed and layout is requested;
            // textColor only needs a redraw.
            updateItemHeight()
            requestLayout()
            invalidate()
        }

    init {
        updateItemHeight()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        var widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var heightSize = MeasureSpec.getSize(heightMeasureSpec)

        // The desired size is content plus padding. EXACTLY takes the parent's size, AT_MOST
        // clamps to it, and UNSPECIFIED uses the desired size.
        val desiredWidth = contentWidth + paddingLeft + paddingRight
        val desiredHeight = contentHeight + paddingTop + paddingBottom

        widthSize = when (widthMode) {
            MeasureSpec.EXACTLY -> widthSize
            MeasureSpec.AT_MOST -> min(desiredWidth, widthSize)
            else -> desiredWidth
        }
        heightSize = when (heightMode) {
            MeasureSpec.EXACTLY -> heightSize
            MeasureSpec.AT_MOST -> min(desiredHeight, heightSize)
            else -> desiredHeight
        }

        setMeasuredDimension(widthSize, heightSize)
    }

    private val contentHeight: Int
        get() = if (letters.isEmpty()) itemHeight.toInt() else (itemHeight * letters.size).toInt()

    private val contentWidth: Int
        get() {
            // An empty list falls back to a 24dp width; otherwise the widest string's measured
            // width is used.
            if (letters.isEmpty()) return dpToPx(context, 24).toInt()
            var maxWidth = 0f
            for (s in letters) {
                maxWidth = max(maxWidth, paint.measureText(s))
            }
            return maxWidth.toInt()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerX = width / 2f
        val oneThirdBaseline = paint.fontMetrics
        for (i in letters.indices) {
            // Row i is centered at paddingTop + itemHeight * (i + 0.5). Subtracting half of top
            // plus bottom places the text's vertical middle on that line.
            val y = paddingTop + itemHeight * (i + 0.5f) - (oneThirdBaseline.top + oneThirdBaseline.bottom) / 2
            canvas.drawText(letters[i], centerX, y, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                val letter = getLetterAt(event.y)
                if (letter.isNotEmpty()) {
                    if (selectedLetter != letter) {
                        // Tracking the current letter suppresses repeat callbacks while the finger
                        // stays within one row.
                        selectedLetter = letter
                        onSelectedListener?.invoke(letter)
                        performSelectionHaptic()
                    }
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Clearing the selection on up or cancel lets the same letter fire again on the
                // next touch.
                selectedLetter = ""
            }
        }
        // Returning true for every action keeps the view receiving the rest of the gesture's move
        // and up events.
        return true
    }

    fun setLetter(letters: List<String>) {
        this.letters.clear()
        this.letters.addAll(letters)
        requestLayout()
        invalidate()
    }

    private fun getLetterAt(y: Float): String {
        val offsetY = y - paddingTop
        if (offsetY < 0) return ""
        // With paddingTop 10 and itemHeight 30, y = 75 gives an offset of 65 and index 2. A y
        // above the padding or past the last row yields an empty string, which onTouchEvent
        // ignores.
        val index = (offsetY / itemHeight).toInt()
        return letters.getOrNull(index) ?: ""
    }

    private fun updateItemHeight() {
        val fontMetrics = paint.fontMetrics
        val textHeight = fontMetrics.bottom - fontMetrics.top
        itemHeight = textHeight + dpToPx(context, 4)
    }

    private fun spToPx(context: Context, sp: Int): Float {
        return (sp * context.resources.displayMetrics.scaledDensity + 0.5f)
    }

    private fun dpToPx(context: Context, dp: Int): Float {
        return (dp * context.resources.displayMetrics.density + 0.5f)
    }

    private fun performSelectionHaptic() {
        // API 27 and above uses KEYBOARD_PRESS; older versions use VIRTUAL_KEY.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            performHapticFeedback(HapticFeedbackConstants.KEYBOARD_PRESS)
        } else {
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        }
    }

    companion object

}
