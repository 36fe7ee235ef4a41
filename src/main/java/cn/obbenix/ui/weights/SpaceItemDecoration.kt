package cn.obbenix.ui.weights

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Space around each item of a list: [top] and [bottom] between rows, [startSpace]/[endSpace] at the sides. */
class SpaceItemDecoration(
    private val top: Int = 0,
    private val bottom: Int = 0,
    private val startSpace: Int = 0,
    private val endSpace: Int = 0,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(startSpace, top / 2, endSpace, bottom / 2)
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
