package cn.obbenix.community.widget

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

/** Draws the spanned text ("贴主") as a small green tag after a commenter's name. */
class PostOwnerTagSpan : ReplacementSpan() {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        (tagPaint(paint).measureText(text, start, end) + paint.textSize * 0.6f).toInt()

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val tp = tagPaint(paint)
        val width = getSize(paint, text, start, end, null).toFloat()
        val rect = RectF(x + 2, y + paint.ascent() * 0.8f, x + width - 2, y + paint.descent() * 0.6f)
        val bg = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#1A08A86D") }
        canvas.drawRoundRect(rect, rect.height() / 4, rect.height() / 4, bg)
        canvas.drawText(text ?: "", start, end, x + paint.textSize * 0.3f, y - (paint.textSize - tp.textSize) / 2, tp)
    }

    private fun tagPaint(paint: Paint) = Paint(paint).apply {
        textSize = paint.textSize * 0.75f
        color = Color.parseColor("#08A86D")
    }
}
