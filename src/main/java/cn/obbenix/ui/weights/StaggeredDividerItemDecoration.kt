package cn.obbenix.ui.weights

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zenletor.core.ext.dip

/** The gap ([space] dp) after each cell of a staggered grid, across and down. */
class StaggeredDividerItemDecoration(private val space: Int = 8) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val px = view.dip(space)
        outRect.set(0, 0, px, px)
    }
}
