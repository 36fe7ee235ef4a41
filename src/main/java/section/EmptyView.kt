package section

import android.widget.TextView
import cn.obbenix.community.R
import com.xwray.groupie.Group
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import com.xwray.groupie.Section

/**
 * A list's items under an optional header item, with an empty notice in their place while there
 * are none.
 */
class EmptyView : Section() {
    private var header: Group? = null
    private val empty = EmptyItem()

    override fun update(groups: Collection<Group>) = super.update(listOfNotNull(header) + groups)

    fun appendItems(items: Collection<Group>) = addAll(items)

    fun appendItemsAt(items: Collection<Group>, position: Int) = addAll(position, items)

    /** Where items go below the header. */
    fun getInsertPosition(): Int = if (header == null) 0 else 1

    fun attachView(item: Group) {
        header?.let { remove(it) }
        header = item
        addAll(0, listOf(item))
    }

    fun showEmpty() = setPlaceholder(empty)

    fun hideEmpty() = removePlaceholder()

    /** The notice of a person's own empty post list. */
    fun configEmpty(showUnderline: Boolean = true) {
        empty.text = if (showUnderline) "还没有发布过动态，去发布第一条吧" else "暂无内容"
    }

    fun configDefaultEmpty() {
        empty.text = "暂无内容"
    }

    private class EmptyItem : Item<GroupieViewHolder>() {
        var text = "暂无内容"
        override fun getLayout() = R.layout.community_list_empty
        override fun bind(viewHolder: GroupieViewHolder, position: Int) {
            viewHolder.root.findViewById<TextView>(R.id.tvEmpty)?.text = text
        }
    }
}
