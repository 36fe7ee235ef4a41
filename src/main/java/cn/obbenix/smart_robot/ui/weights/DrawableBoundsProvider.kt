/*
 * Computes bounds for Markwon async images by choosing a source width, letting VideoCoverSizer
 * turn it into a target width, and deriving the height from that target.
 */
package cn.obbenix.smart_robot.ui.weights

import android.graphics.Rect
import io.noties.markwon.image.AsyncDrawable
import io.noties.markwon.image.DrawableUtils
import io.noties.markwon.image.ImageSizeResolver

/** 根据可用宽度动态调整图片尺寸的规则。 */
class DrawableBoundsProvider : ImageSizeResolver() {
    override fun resolveImageSize(drawable: AsyncDrawable): Rect {
        val img = drawable.result
        // Empty bounds fall back to the drawable's intrinsic bounds.
        val originalBounds = img.bounds.takeIf { !it.isEmpty } ?: DrawableUtils.intrinsicBounds(img)
        val requestedWidth = drawable.lastKnownCanvasWidth
        // Prefers the canvas width; for example, a canvas width of 0 with a 640-pixel image uses
        // 640.
        val sourceWidth = if (requestedWidth > 0) requestedWidth else originalBounds.width()
        val targetSize = VideoCoverSizer.computeSize(sourceWidth)
        val height = targetSize.calculateHeight(drawable)
        // Bounds always start at the origin.
        return Rect(0, 0, targetSize.width, height)
    }
}
