package cn.obbenix.ui.weights

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Space around each item of a list: [horizontal] at both sides, [vertical] between items, [startSpace]
 * above the first and [endSpace] below the last; [top] and [bottom] split half above and half below
 * every item.
 */
class SpaceItemDecoration(
    private val top: Int = 0,
    private val bottom: Int = 0,
    private val horizontal: Int = 0,
    private val vertical: Int = 0,
    private val startSpace: Int = 0,
    private val endSpace: Int = 0,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        outRect.left = horizontal
        outRect.right = horizontal
        outRect.top = (if (position == 0) startSpace else 0) + top / 2
        outRect.bottom = (if (position == last) endSpace else vertical) + bottom / 2
    }
}

/** Even gaps between the cells of a [spanCount]-column grid: [horizontal] between columns, [vertical] between rows. */
class GridSpaceItemDecoration(
    private val spanCount: Int,
    private val horizontal: Int,
    private val vertical: Int,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount
        outRect.left = column * horizontal / spanCount
        outRect.right = horizontal - (column + 1) * horizontal / spanCount
        if (position >= spanCount) outRect.top = vertical
    }
}
