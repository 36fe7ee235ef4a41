/*
 * Draws a clickable video cover whose bounds follow the available width. Both getSize and draw
 * resize the drawable before delegating to the superclass. getSize takes the host TextView's width
 * minus its padding, while draw takes the SpanUtils width minus the span's x offset. resizeCover
 * gives the AsyncDrawable and its loaded result the same bounds and skips the work when the bounds
 * already match.
 */
package cn.obbenix.smart_robot.ui.weights

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Spanned
import io.noties.markwon.core.MarkwonTheme
import kotlin.math.roundToInt
import com.fluid.afm.media.ClickableMediaSpan
import com.fluid.afm.media.ElementClickHandler
import io.noties.markwon.core.spans.TextViewSpan
import io.noties.markwon.image.AsyncDrawable
import io.noties.markwon.utils.SpanUtils

/**
 * 视频封面 Span
 */
class VideoCoverSpan(
    theme: MarkwonTheme,
    drawable: AsyncDrawable,
    replacementTextIsLink: Boolean,
    imageClickCallback: ElementClickHandler,
) : ClickableMediaSpan(theme, drawable, 0, replacementTextIsLink, imageClickCallback) {

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val width = SpanUtils.width(canvas, text) - x.roundToInt()
        resizeCover(width.coerceAtLeast(1))
        super.draw(canvas, text, start, end, x, top, y, bottom, paint)
    }

    fun resizeCover(availableWidth: Int) {
        val size = VideoCoverSizer.computeSize(availableWidth)
        val action = drawable
        val height = size.calculateHeight(action)
        val bounds = action.bounds
        // The height includes calculateHeight's extra pixel while nothing has loaded, such as
        // 326×171 for a 326×170 cover, so the bounds differ once the image arrives and this early
        // return does not keep the placeholder size.
        if (bounds.width() == size.width && bounds.height() == height) {
            return
        }

        // The loaded result, when present, gets the same bounds so it fills the drawable, and
        // invalidateSelf asks for a redraw at the new size.
        action.result?.setBounds(0, 0, size.width, height)
        action.setBounds(0, 0, size.width, height)
        action.invalidateSelf()
    }

    fun updateFromView(text: CharSequence?) {
        if (text !is Spanned) return
        val host = TextViewSpan.textViewOf(text) ?: return
        // Before layout the width is 0, so the measured width is used instead; if the width minus
        // padding is 0 or less, the current size is kept.
        val viewWidth = host.width.takeIf { it > 0 } ?: host.measuredWidth
        val availableWidth = viewWidth - host.paddingLeft - host.paddingRight
        if (availableWidth > 0) {
            resizeCover(availableWidth)
        }
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fontMetrics: Paint.FontMetricsInt?
    ): Int {
        // Resizing first means the superclass measures the span against the bounds for the current
        // view width.
        updateFromView(text)
        return super.getSize(paint, text, start, end, fontMetrics)
    }
}
