package cn.obbenix.ui.weights

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表间距：每项左右各留 horizontal px，项与项之间留 vertical px，第一项上方留 startSpace px，
 * 最后一项下方留 endSpace px。
 */
class SpaceItemDecoration(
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
        outRect.top = if (position == 0) startSpace else 0
        outRect.bottom = if (position == last) endSpace else vertical
    }
}
