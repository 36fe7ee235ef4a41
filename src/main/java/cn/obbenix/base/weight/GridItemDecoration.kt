package cn.obbenix.base.weight

import android.content.Context
import android.graphics.Canvas
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/** Draws [drawableRes] behind each cell of a grid, with [space] px around each cell. */
class GridItemDecoration(context: Context, @DrawableRes drawableRes: Int, private val space: Int = 0) : RecyclerView.ItemDecoration() {
    private val drawable = ContextCompat.getDrawable(context, drawableRes)

    override fun getItemOffsets(outRect: android.graphics.Rect, view: android.view.View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(space, space, space, space)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            drawable?.setBounds(child.left, child.top, child.right, child.bottom)
            drawable?.draw(c)
        }
    }
}
