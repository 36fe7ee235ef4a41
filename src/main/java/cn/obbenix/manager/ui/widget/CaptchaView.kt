/*
 * A numeric EditText for a four-digit code that paints its own slots instead of normal text: four
 * underlines, the typed digits centered above them and a blinking cursor in the next empty slot.
 * Input is capped at four digits, and reaching four characters passes the code to resultAction.
 * Focus changes start or cancel a repeating ValueAnimator that toggles currentIsShow and requests
 * a redraw on each tick. onMeasure records the width that onDraw splits into slots.
 */
package cn.obbenix.manager.ui.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

import androidx.appcompat.widget.AppCompatEditText

import cn.obbenix.manager.App
import cn.obbenix.manager.common.getColor

import com.zenletor.core.ext.showSoftKeyBoard

import com.zenletor.core.ext.dip

class CaptchaView : AppCompatEditText {
    /**
     * Turning this on while focused starts the blink and turning it off cancels the animator;
     * onDraw also checks it before drawing the cursor.
     */
    var isNeedShowFocus = true
        set(value) {
            field = value
            if (field && isFocus) {
                showFocus()
            } else {
                animatorTime?.cancel()
            }
        }
    private var isFocus = false
    private var animatorTime: ValueAnimator? = null
    private var currentIsShow = false

    /**
     * Width is set in onMeasure. Height is fixed at 64dp and also serves as the y of the
     * underlines.
     */
    private var mDefaultWidth = 0f
    private var mDefaultHeight = 0f
    private val paint: Paint
    /**
     * Called with the whole code on every text change that leaves exactly four characters, so
     * setting the same four digits again calls it again.
     */
    var resultAction: ((code: String) -> Unit)? = null

    /**
     * Each constructor repeats the same setup: no background, digits only, at most four
     * characters, the completion watcher, the focus listener and the stroke paint.
     */
    constructor(context: Context) : super(context) {
        background = null
        inputType = InputType.TYPE_CLASS_NUMBER
        filters = arrayOf(InputFilter.LengthFilter(4))
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.length == 4) {
                    resultAction?.invoke(s.toString())
                }
            }
        })
        onFocusChangeListener = object : OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                isFocus = hasFocus
                if (hasFocus) {
                    showFocus()
                } else {
                    // Cancelling leaves currentIsShow as it was, but onDraw also requires isFocus,
                    // so the cursor disappears on this redraw.
                    animatorTime?.cancel()
                    invalidate()
                }
            }
        }
        paint = Paint().apply {
            style = Paint.Style.STROKE
        }
        mDefaultHeight = (64 * App.instance.resources.displayMetrics.density)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        background = null
        inputType = InputType.TYPE_CLASS_NUMBER
        filters = arrayOf(InputFilter.LengthFilter(4))
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.length == 4) {
                    resultAction?.invoke(s.toString())
                }
            }
        })
        onFocusChangeListener = object : OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                isFocus = hasFocus
                if (hasFocus) {
                    showFocus()
                } else {
                    animatorTime?.cancel()
                    invalidate()
                }
            }
        }
        paint = Paint().apply {
            style = Paint.Style.STROKE
        }
        mDefaultHeight = (64 * App.instance.resources.displayMetrics.density)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        background = null
        inputType = InputType.TYPE_CLASS_NUMBER
        filters = arrayOf(InputFilter.LengthFilter(4))
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.length == 4) {
                    resultAction?.invoke(s.toString())
                }
            }
        })
        onFocusChangeListener = object : OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                isFocus = hasFocus
                if (hasFocus) {
                    showFocus()
                } else {
                    animatorTime?.cancel()
                    invalidate()
                }
            }
        }
        paint = Paint().apply {
            style = Paint.Style.STROKE
        }
        mDefaultHeight = (64 * App.instance.resources.displayMetrics.density)
    }

    /**
     * An animator that is already running is kept, so repeated focus events don't stack animators.
     */
    fun showFocus() {
        animatorTime?.let {
            if (it.isRunning) {
                return@showFocus
            }
        }
        // The value runs from 0 to 1200 every second, and the cursor shows only above 600. It is
        // therefore visible for roughly the second half of each cycle, about 500 ms on and 500 ms
        // off.
        animatorTime = ValueAnimator.ofInt(0, 1200)
        animatorTime?.apply {
            duration = 1000
            interpolator = LinearInterpolator()
            start()
            addUpdateListener {
                val i = it.getAnimatedValue() as Int
                currentIsShow = i > 600
                postInvalidate()
            }
            repeatCount = ValueAnimator.INFINITE
        }

    }

    /**
     * Clearing passes an empty text through the watcher, which does not call resultAction, and
     * then raises the keyboard.
     */
    fun clearAndFocus() {
        setText("")
        showSoftKeyBoard()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isNeedShowFocus && isFocus) {
            showFocus()
        }
    }

    override fun onDetachedFromWindow() {
        animatorTime?.cancel()
        super.onDetachedFromWindow()
    }

    /**
     * The size of the width spec is used whatever its mode, and the height is forced to 64dp
     * regardless of the height spec.
     */
    override fun onMeasure(mDefaultWidthMeasureSpec: Int, mDefaultHeightMeasureSpec: Int) {
        val size = MeasureSpec.getSize(mDefaultWidthMeasureSpec)
        mDefaultWidth = size.toFloat()
        super.onMeasure(mDefaultWidthMeasureSpec, mDefaultHeightMeasureSpec)
        setMeasuredDimension(size, App.instance.dip(64))
    }

    /**
     * super.onDraw is not called, so the EditText's own text and caret are never drawn; only the
     * slots below appear.
     */
    override fun onDraw(canvas: Canvas) {

        // Four slots share the width with three 10dp gaps. For example, width 1080 px at density 3
        // gives (1080 − 90) / 4 = 247.5 px per slot, starting at 0, 277.5, 555 and 832.5.
        val lineWidth = (mDefaultWidth - (10 * App.instance.resources.displayMetrics.density) * 3) / 4
        val padding = 10 * App.instance.resources.displayMetrics.density

        var paddingRight = 0f

        val value = text ?: ""
        for (i in 0 .. 3) {
            paint.strokeWidth = 1 * App.instance.resources.displayMetrics.density
            // The slot whose index equals the text length is the next one to fill and gets the
            // first color. Once four digits are typed, no slot is highlighted.
            paint.color = (if (i == value.length) "#22BB62" else "#363636").getColor()
            paint.style = Paint.Style.STROKE
            canvas?.drawLine(paddingRight, mDefaultHeight, paddingRight + lineWidth, mDefaultHeight, paint)

            if (i == value.length && isNeedShowFocus && isFocus && currentIsShow) {
                paint.strokeWidth = 2 * App.instance.resources.displayMetrics.density
                canvas?.drawLine(paddingRight + (lineWidth) / 2, padding, paddingRight + (lineWidth) / 2, mDefaultHeight - padding, paint)
            }

            // The digit is drawn with the EditText's own text paint, so its size and color follow
            // the view's text attributes, after the origin is moved to the slot's center.
            if (value.length > i) {
                paint.style = Paint.Style.FILL
                canvas?.save()
                canvas?.translate(paddingRight + (lineWidth) / 2, mDefaultHeight / 2)
                canvas?.let {
                    drawCenterText(
                        it,
                        getPaint(),
                        value.subSequence(i, i + 1).toString()
                    )
                }
                canvas?.restore()
            }
            paddingRight += lineWidth + padding
        }
    }

    private fun drawCenterText(canvas: Canvas, p: Paint, text: String) {
        // 设置文字居中
        val fontMetrics = p.fontMetrics
        // With ascent −40 and descent 10 this gives 30. Drawing at y = 15 then places the glyph
        // from −25 to 25, centered on the translated origin.
        val baseline = Math.abs(fontMetrics.ascent) - fontMetrics.descent
        val x = -p.measureText(text) / 2  //获取text宽度的一半
        canvas.drawText(text, x, baseline / 2, p)
    }
}
