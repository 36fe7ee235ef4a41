package h5

import android.widget.ImageView
import android.widget.TextView
import cn.obbenix.resources.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import com.xwray.groupie.Section

/**
 * A list section that shows an empty-state picture and text while it holds no items.
 */
class EmptyView : Section() {
    private var hideWhenEmpty = false
    private val placeholder = Placeholder()
    private var emptyItem: Item<*>? = null

    fun setEmpty(icon: Int, text: String) {
        placeholder.icon = icon
        placeholder.text = text
    }

    /** Shows [item] instead of the picture and text while empty. */
    fun setEmptyItem(item: Item<*>) {
        emptyItem = item
        notifyChanged()
    }

    /** Hide the empty state while true (e.g. before anything has been searched). */
    fun setHideWhenEmpty(hide: Boolean) {
        hideWhenEmpty = hide
        notifyChanged()
    }

    override fun getItemCount() = super.getItemCount().takeIf { it > 0 } ?: if (hideWhenEmpty) 0 else 1

    override fun getItem(position: Int): Item<*> = if (super.getItemCount() == 0) emptyItem ?: placeholder else super.getItem(position)

    class Placeholder : Item<GroupieViewHolder>() {
        var icon = 0
        var text = ""
        override fun getLayout() = R.layout.job_view_empty
        override fun bind(viewHolder: GroupieViewHolder, position: Int) {
            viewHolder.itemView.findViewById<ImageView>(R.id.ivEmpty)?.setImageResource(icon)
            viewHolder.itemView.findViewById<TextView>(R.id.tvEmpty)?.text = text
        }
    }
}
