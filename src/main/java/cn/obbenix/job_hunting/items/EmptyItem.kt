package cn.obbenix.job_hunting.items

import android.view.View
import android.widget.TextView
import cn.obbenix.job_hunting.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/** An empty list: its title and, when [hasBtn], a button. */
class EmptyItem(val emptyTitle: String, val emptyBtnStr: String, val hasBtn: Boolean, val emptyClick: () -> Unit) : Item<GroupieViewHolder>() {
    override fun getLayout() = R.layout.job_item_empty

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        viewHolder.itemView.findViewById<TextView>(R.id.tvTitle)?.text = emptyTitle
        viewHolder.itemView.findViewById<TextView>(R.id.tvBtn)?.apply {
            text = emptyBtnStr
            visibility = if (hasBtn) View.VISIBLE else View.GONE
            setOnClickListener { emptyClick() }
        }
    }
}
