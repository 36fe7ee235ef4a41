/*
 * Draws a diagonal corner ribbon: a filled strip with centered text, rotated 45 degrees about the
 * view's bottom-right corner. Colors, text and the strip's width and height come from styled
 * attributes, with fixed defaults when they are absent (88dp by 24dp for the size). onMeasure
 * sizes the square view from the strip width and positions textRect, which onDraw then fills and
 * labels, so the rect is only meaningful after a measure pass.
 */
package cn.obbenix.ui.weights

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import cn.obbenix.resources.R
import kotlin.math.sqrt
import support.AssistLogger

class LabelView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textRect = RectF()
    private var backgroundColor: Int
    private var textColor: Int
    private var text: String
    private val labelWidth: Int
    private val labelHeight: Int

    init {
        paint.textSize = AssistLogger.spToPx(context, 12)
        paint.isFakeBoldText = true
        val array = context.obtainStyledAttributes(attrs, R.styleable.LabelView)
        backgroundColor =
            array.getColor(R.styleable.LabelView_resource_label_view_bg_color, 0xFFFFF6E9.toInt())
        textColor =
            array.getColor(R.styleable.LabelView_resource_label_view_text_color, 0xFFFF9A26.toInt())
        text = array.getString(R.styleable.LabelView_resource_label_view_text) ?: "招工中"
        labelWidth = array.getDimensionPixelOffset(
            R.styleable.LabelView_resource_label_view_width,
            AssistLogger.dpToPx(context, 88)
        )
        labelHeight = array.getDimensionPixelOffset(
            R.styleable.LabelView_resource_label_view_height,
            AssistLogger.dpToPx(context, 24)
        )
        array.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()
        // The pivot is the bottom-right corner, and textRect's right and bottom edges meet at that
        // corner, so the strip swings into a band across it.
        canvas.rotate(45f, width.toFloat(), height.toFloat())
        paint.color = backgroundColor
        paint.style = Paint.Style.FILL
        canvas.drawRect(textRect, paint)
        paint.color = textColor
        val fm = paint.fontMetrics
        canvas.drawText(
            text,
            textRect.centerX() - paint.measureText(text) / 2,
            textRect.centerY() - fm.bottom / 2 - fm.top / 2,
            paint
        )
        canvas.restore()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The measure specs are ignored. The side is the strip width divided by sqrt 2, so a 176px
        // strip gives 124px, and a 48px height gives a rect from (-52, 76) to (124, 124).
        val size = (labelWidth / sqrt(2.0)).toInt()
        setMeasuredDimension(size, size)
        val offset = (size - labelWidth).toFloat()
        val verticalOffset = (size - labelHeight).toFloat()
        textRect.set(offset, verticalOffset, size.toFloat(), size.toFloat())
    }
}
