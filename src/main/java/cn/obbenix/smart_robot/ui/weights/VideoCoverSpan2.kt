/*
 * Draws a video cover image as a markdown span and puts a centered play icon over it. Both getSize
 * and draw first size the cover to the width that is available and then defer to the parent span.
 * During measuring that width comes from the host TextView, and during drawing it comes from the
 * canvas. Ranges that hold only blank text take no space and draw nothing.
 */
package cn.obbenix.smart_robot.ui.weights

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.Spanned
import androidx.appcompat.content.res.AppCompatResources
import cn.obbenix.smart_robot.R
import com.fluid.afm.media.ClickableMediaSpan
import com.fluid.afm.media.ElementClickHandler
import io.noties.markwon.core.MarkwonTheme
import io.noties.markwon.core.spans.TextViewSpan
import io.noties.markwon.image.AsyncDrawable
import io.noties.markwon.utils.SpanUtils
import kotlin.math.max
import kotlin.math.roundToInt

internal class VideoCoverSpan2(
    context: Context,
    theme: MarkwonTheme,
    drawable: AsyncDrawable,
    replacementTextIsLink: Boolean,
    imageClickCallback: ElementClickHandler
) : ClickableMediaSpan(theme, drawable, 0, replacementTextIsLink, imageClickCallback) {
    /**
     * mutate() gives this span its own drawable state, kept apart from other uses of the same icon
     * resource.
     */
    private val playIcon = AppCompatResources.getDrawable(context, R.drawable.smart_robot_video_play)?.mutate()

    private fun updateBounds(availableWidth: Int) {
        val size = VideoCoverSizer.computeSize(availableWidth)
        val adValue = drawable
        val verticalAlignment = size.calculateHeight(adValue)
        val currentBounds = adValue.bounds
        // Returning when the size is unchanged stops repeated draw passes from setting the bounds
        // and invalidating the drawable every time.
        if (currentBounds.width() == size.width && currentBounds.height() == verticalAlignment) return

        // Both the loaded result and the wrapper get the new bounds, so the image that is drawn
        // matches the size that was reserved.
        adValue.result?.setBounds(0, 0, size.width, verticalAlignment)
        adValue.setBounds(0, 0, size.width, verticalAlignment)
        adValue.invalidateSelf()
    }

    private fun applyMeasuredWidth(text: CharSequence) {
        val spanned = text as? Spanned ?: return
        val popup = TextViewSpan.textViewOf(spanned) ?: return
        // Before layout the view's width is 0, so the measured width is used instead. For example,
        // a width of 0, a measured width of 720 and padding of 16 and 16 give 688.
        val resolvedWidth = popup.width.takeIf { it > 0 } ?: popup.measuredWidth
        val textViewWidth = resolvedWidth - popup.paddingLeft - popup.paddingRight
        // A non-positive width means the view has not been measured yet, so the current bounds are
        // kept.
        if (textViewWidth <= 0) return
        updateBounds(textViewWidth)
    }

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
        if (!VisibleTextChecker.hasVisibleText(text, start, end)) return

        // Size the cover to the width left on the canvas after the span's start.
        val canvasWidth = SpanUtils.width(canvas, text)
        val textStartX = x.roundToInt()
        // For example, a canvas width of 1080 and an x of 40.4 give 1040. The floor of 1 keeps the
        // width positive when x reaches the canvas edge.
        val availableWidth = max(1, canvasWidth - textStartX)
        updateBounds(availableWidth)

        super.draw(canvas, text, start, end, x, top, y, bottom, paint)
        drawPlayIcon(canvas, x)
    }

    fun drawPlayIcon(canvas: Canvas, x: Float) {
        val icon = playIcon ?: return
        // No icon is drawn over a cover whose image has not loaded yet.
        if (!drawable.hasResult()) return

        val coverBounds = drawable.bounds
        if (coverBounds.isEmpty) return

        // The icon is never larger than its own intrinsic size or the cover. For example, a 96x96
        // icon on a 1040x585 cover is placed 244 below the span top and 472 to the right of x.
        val iconSizeHint = minOf(
            icon.intrinsicWidth.coerceAtLeast(1),
            icon.intrinsicHeight.coerceAtLeast(1),
            coverBounds.width(),
            coverBounds.height()
        )
        val top = this.top + (coverBounds.height() - iconSizeHint) / 2
        val left = x.roundToInt() + (coverBounds.width() - iconSizeHint) / 2
        icon.setBounds(left, top, left + iconSizeHint, top + iconSizeHint)
        icon.draw(canvas)
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        // Blank ranges report zero width, so no room is reserved for them.
        if (!VisibleTextChecker.hasVisibleText(text, start, end)) return 0
        applyMeasuredWidth(text)
        return super.getSize(paint, text, start, end, fm)
    }

    /**
     * Does nothing, so this span makes no line-height adjustment of its own.
     */
    override fun chooseHeight(
        text: CharSequence,
        start: Int,
        end: Int,
        spanStartVertical: Int,
        lineHeight: Int,
        fontMetrics: Paint.FontMetricsInt
    ) = Unit
}
