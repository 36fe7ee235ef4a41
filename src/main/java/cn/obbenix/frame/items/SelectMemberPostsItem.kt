package cn.obbenix.frame.items

import android.widget.CheckedTextView
import cn.obbenix.frame.pojo.MemberItem
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/** A post or role to choose, checked when chosen; a tap chooses it, or checks or unchecks it where several may be chosen. */
class SelectMemberPostsItem(val member: MemberItem, private val isMultiSelect: Boolean, private val onClick: (MemberItem) -> Unit) : Item<GroupieViewHolder>() {
    override fun getLayout() = if (isMultiSelect) android.R.layout.simple_list_item_multiple_choice else android.R.layout.simple_list_item_single_choice

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val view = viewHolder.root as CheckedTextView
        view.text = member.name
        view.isChecked = member.isSelect
        view.setOnClickListener {
            if (isMultiSelect) member.isSelect = !member.isSelect
            view.isChecked = member.isSelect
            onClick(member)
        }
    }
}
