package adapter

import android.widget.TextView
import cn.obbenix.user.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import com.xwray.groupie.Section

/** A list of nodes that shows its status text in their place while it has none and the status is enabled. */
class NodeListAdapter : Section() {
    private var status: Item<GroupieViewHolder>? = null

    fun setupStatus(emptyText: String) {
        status = object : Item<GroupieViewHolder>() {
            override fun getLayout() = R.layout.user_item_status
            override fun bind(viewHolder: GroupieViewHolder, position: Int) {
                (viewHolder.root as TextView).text = emptyText
            }
        }
    }

    fun setStatusEnabled(enabled: Boolean) {
        val shown = status
        if (enabled && shown != null) setPlaceholder(shown) else removePlaceholder()
    }

    fun clearNodes() = clear()

    fun addNodes(nodes: Collection<Item<*>>) = addAll(nodes)
}
