package cn.obbenix.ui.weights

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** [space] between the items of a list, across ([orientation] 0) or down it. */
class LinearItemDecoration(private val space: Int, private val orientation: Int = 1) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) == 0) return
        if (orientation == 0) outRect.left = space else outRect.top = space
    }
}
