/*
 * Draws the span's text as a bold tag on top of a drawable background, using its own paint instead
 * of the line's paint. getSize reserves the text width plus dp2px(5) and dp2px(4) of padding, and
 * draw sizes the background and places the text inside that same space. Both methods read
 * BaseApp.instance for the conversions, so that instance must exist before the text is laid out.
 */
package app.ui.span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.style.ReplacementSpan
import cn.obbenix.base.BaseApp
import ext.dp2px

class TagSpan(private val txtPaint: Paint, private val background: Drawable) : ReplacementSpan() {

    /**
     * 绘制Span
     */
    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        // Null or empty text draws nothing, in the same way that getSize reserves 0 width for it.
        if (null == text || text.isEmpty()) return
        val word: String = text.subSequence(start, end).toString()

        val wordWidth = txtPaint.measureText(word) //单个Spanabel宽度
        val context = BaseApp.instance
        // Each dp2px result is truncated with toInt before it is added. The box starts dp2px(1) in
        // from x and ends at the full reserved width, and it is inset from the top and bottom of
        // the line.
        val rectF = RectF(
            dp2px(1, context).toInt() + x, //标签x轴起点
            top.toFloat() + dp2px(2, context).toInt(), //标签y轴起点
            wordWidth + x + dp2px(5, context).toInt() + dp2px(4, context).toInt(), //标签终点位置的x轴
            bottom.toFloat() + dp2px(1, context).toInt() - dp2px(2, context).toInt() //标签终点位置的y轴
        )

        val rect = Rect()
        // Drawable bounds are integers, so roundOut expands the float box to the smallest
        // enclosing Rect instead of cutting it.
        rectF.roundOut(rect)
        background.bounds = rect
        background.draw(canvas)

        // 描述文本
        txtPaint.isFakeBoldText = true
        val lineHeight = txtPaint.fontSpacing
        // The left offset dp2px(5) matches the padding in getSize. The baseline is raised by 2 ×
        // density pixels, with a density of 1.0 if resources are null.
        canvas.drawText(
            word, 0, word.length, //字符的起始点
            x + dp2px(5, context).toInt(),
            y.toFloat() - 2 * (BaseApp.instance.resources?.displayMetrics?.density ?: 1.0f),
            txtPaint
        )
    }

    /**
     * 测量Span大小
     */
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        // Returns the text width plus the padding used by draw; fm is never filled in, so line
        // height comes from the surrounding text.
        if (null == text || text.isEmpty()) return 0
        val str2 = text.subSequence(start, end).toString()
        val context = BaseApp.instance
        // For example, if dp2px(5) and dp2px(4) return 10 and 8, a word measuring 40 px reserves
        // 58 px.
        return txtPaint.measureText(str2).toInt() + dp2px(5, context).toInt() + dp2px(4, context).toInt()
    }
}
