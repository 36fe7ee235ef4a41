package cn.obbenix.camerax.weight

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.util.AttributeSet
import android.view.View

/** Draws the focus frame around the tapped point: white while focusing, green or red for the result. */
class FocusView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint().apply { style = Paint.Style.STROKE; strokeWidth = 4f }
    private var point: Point? = null
    private var disappear = true

    fun setDisappear(disappear: Boolean) {
        this.disappear = disappear
    }

    fun startFocus(point: Point) {
        this.point = point
        show(Color.WHITE)
    }

    fun focusSuccess() = show(Color.GREEN)

    fun focusFailed() = show(Color.RED)

    private fun show(color: Int) {
        paint.color = color
        invalidate()
        // a finished focus leaves the frame a moment, then hides it
        if (disappear) postDelayed({ point = null; invalidate() }, 800)
    }

    override fun onDraw(canvas: Canvas) {
        val p = point ?: return
        val r = 60f
        canvas.drawRect(p.x - r, p.y - r, p.x + r, p.y + r, paint)
    }
}
