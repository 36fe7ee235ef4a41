package cn.obbenix.nim.ui.urge

import android.widget.TextView
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import com.xwray.groupie.Section

/** A list section that shows a line of text in place of its items when it has none. */
class ConversationSection : Section() {
    fun setItems(items: List<Item<*>>) = update(items)

    fun clearItems() = clear()

    fun showEmptyState(text: String) = setPlaceholder(EmptyItem(text))

    private class EmptyItem(val text: String) : Item<GroupieViewHolder>() {
        override fun getLayout() = android.R.layout.simple_list_item_1
        override fun bind(viewHolder: GroupieViewHolder, position: Int) {
            viewHolder.root.findViewById<TextView>(android.R.id.text1)!!.text = text
        }
    }
}
