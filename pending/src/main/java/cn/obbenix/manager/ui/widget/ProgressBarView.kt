/*
 * Draws a horizontal progress bar: a light rounded rectangle across the whole measured size, then
 * a green rounded rectangle whose width is that width times progress. onMeasure stores the size
 * that onDraw uses, and setting progress triggers a redraw.
 */
package cn.obbenix.manager.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import cn.obbenix.manager.App
import cn.obbenix.manager.ext.getColor

/**
 * 进度条
 */
class ProgressBarView(context: Context, attributeSet: AttributeSet?) :
        View(context, attributeSet) {

    /**
     * Fraction of the width to fill, used as given with no clamping; for example 0.25 on a
     * 200px-wide view fills 50px. Each assignment calls invalidate, so onDraw repaints.
     */
    var progress: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    private val paint = Paint().also {
        it.style = Paint.Style.FILL // 填充
    }

    /**
     * Cached in onMeasure from the measure specs; both stay 0 until the first measure pass.
     */
    private var mDefaultWidth: Float = 0f
    private var mDefaultHeight: Float = 0f


    /**
     * Takes the spec sizes whatever their mode, so the bar covers whatever size the parent offers.
     */
    override fun onMeasure(mDefaultWidthMeasureSpec: Int, mDefaultHeightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(mDefaultWidthMeasureSpec)
        val height = MeasureSpec.getSize(mDefaultHeightMeasureSpec)
        mDefaultHeight = height.toFloat()
        mDefaultWidth = width.toFloat()

        setMeasuredDimension(width, height)

        super.onMeasure(mDefaultWidthMeasureSpec, mDefaultHeightMeasureSpec)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        canvas?.let {
            //默认背景图
            paint.color = getColor("#f4f4f4")
            it.drawRoundRect(0f, 0f, mDefaultWidth, mDefaultHeight,
                    4f * App.instance.resources.displayMetrics.density,
                    4f * App.instance.resources.displayMetrics.density, paint)

            //进度
            paint.color = getColor("#22BB62")
            // Drawn after the background so it paints over it, with the same corner radius of 4
            // times density (12px at density 3).
            it.drawRoundRect(0f, 0f, mDefaultWidth * progress, mDefaultHeight,
                    4f * App.instance.resources.displayMetrics.density,
                    4f * App.instance.resources.displayMetrics.density, paint)
        }
    }


}
