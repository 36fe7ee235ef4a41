package item

import android.widget.TextView
import cn.obbenix.user.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/** A past keyword; a tap searches it again. */
class HistoryKeywordItem(val keyword: String, private val onClick: (String) -> Unit) : Item<GroupieViewHolder>() {
    override fun getLayout() = R.layout.user_item_history_keyword

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        (viewHolder.root as TextView).text = keyword
        viewHolder.root.setOnClickListener { onClick(keyword) }
    }
}
