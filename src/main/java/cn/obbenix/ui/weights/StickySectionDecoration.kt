package cn.obbenix.ui.weights

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Section headers over a list: an item that starts a section (its group, by [groupOf], differs
 * from the item's before it) gets [headerHeight] of space above it, where [drawGroupHeader] draws
 * its group; the first visible section's header sticks to the top until the next one pushes it up.
 * Without [groupOf] the list has no sections.
 */
abstract class StickySectionDecoration<T>(private val groupOf: ((position: Int) -> T?)?) : RecyclerView.ItemDecoration() {

    abstract val headerHeight: Int

    abstract fun drawGroupHeader(c: Canvas, groupInfo: T, left: Int, top: Int, right: Int, bottom: Int)

    private fun startsGroup(position: Int): Boolean {
        val group = groupOf?.invoke(position) ?: return false
        return position == 0 || groupOf.invoke(position - 1) != group
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && startsGroup(position)) outRect.top = headerHeight
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            val group = groupOf?.invoke(position) ?: continue
            if (i == 0) {
                val next = parent.getChildAt(1)
                val pushed = next != null && parent.getChildAdapterPosition(next).let { it != RecyclerView.NO_POSITION && startsGroup(it) }
                val bottom = if (pushed) minOf(headerHeight, next!!.top - headerHeight) else headerHeight
                drawGroupHeader(c, group, left, bottom - headerHeight, right, bottom)
            } else if (startsGroup(position)) {
                drawGroupHeader(c, group, left, child.top - headerHeight, right, child.top)
            }
        }
    }
}
