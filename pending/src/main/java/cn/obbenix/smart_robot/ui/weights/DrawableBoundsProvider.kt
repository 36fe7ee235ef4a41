package cn.obbenix.smart_robot.ui.weights

import android.graphics.Rect
import vo.a_2
import vo.k_2
import vo.r_2

/** 根据可用宽度动态调整图片尺寸的规则。 */
class DrawableBoundsProvider : r_2() {
    override fun a(drawable: a_2): Rect {
        val img = drawable.f()
        // Empty bounds fall back to k_2.c(img).
        val originalBounds = img.bounds.takeIf { !it.isEmpty } ?: k_2.c(img)
        val requestedWidth = drawable.d()
        // A positive requested width takes priority. Otherwise the drawable's own width is sized.
        val sourceWidth = if (requestedWidth > 0) requestedWidth else originalBounds.width()
        val targetSize = VideoCoverSizer.computeSize(sourceWidth)
        val height = calculateHeight(targetSize, drawable)
        return Rect(0, 0, targetSize.width, height)
    }
}
