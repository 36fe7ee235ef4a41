/*
 * Draws a horizontal progress bar: a full-width rounded track with a rounded fill on top whose
 * width is progress times the view width. Assigning progress triggers a redraw. The drawing size
 * comes from the measure specs recorded in onMeasure.
 */
package cn.obbenix.ui.weights

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import cn.obbenix.base.BaseApp
import com.zenletor.core.ext.color

class ProgressBarView(context: Context, attributeSet: AttributeSet?) :
    View(context, attributeSet) {

    /**
     * Used as a fraction of the width, so 0.5 on a 300px view fills 150px. The value is not
     * clamped here.
     */
    var progress = 0F
        set(value) {
            field = value
            invalidate()

        }

    private var viewWidth = 0F
    private var viewHeight = 0F
    private val paint = Paint().apply {
        style = Paint.Style.FILL
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.color = color("#f4f4f4")
        // The corner radius is 4dp, using a density of 1 if resources are unavailable.
        canvas.drawRoundRect(
            0f, 0f, viewWidth, viewHeight,
            4F * (BaseApp.instance.resources?.displayMetrics?.density ?: 1F),
            4F * (BaseApp.instance.resources?.displayMetrics?.density ?: 1F),
            paint
        )

        paint.color = color("#22BB62")
        canvas.drawRoundRect(
            0f, 0f, viewWidth * progress, viewHeight,
            4F * (BaseApp.instance.resources?.displayMetrics?.density ?: 1F),
            4F * (BaseApp.instance.resources?.displayMetrics?.density ?: 1F),
            paint
        )
    }

    override fun onMeasure(mDefaultWidthMeasureSpec: Int, mDefaultHeightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(mDefaultWidthMeasureSpec)
        val height = MeasureSpec.getSize(mDefaultHeightMeasureSpec)
        // Sizes come straight from the specs whatever their mode, so drawing uses the size the
        // parent offered.
        viewHeight = height.toFloat()
        viewWidth = width.toFloat()
        setMeasuredDimension(width, height)
        super.onMeasure(mDefaultWidthMeasureSpec, mDefaultHeightMeasureSpec)

    }

}
