package item

import android.widget.TextView
import cn.obbenix.frame.pojo.MemberItem
import cn.obbenix.frame.viewmodule.SupervisorViewModel
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/** A member to pick, checked when picked; a tap picks or unpicks it. */
class MemberListItem(private val viewModel: SupervisorViewModel, private val member: MemberItem) : Item<GroupieViewHolder>() {
    override fun getLayout() = android.R.layout.simple_list_item_multiple_choice

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        (viewHolder.root as android.widget.CheckedTextView).apply {
            text = member.name
            isChecked = member.isSelect
        }
        viewHolder.root.setOnClickListener { if (member.isSelect) viewModel.deselectMember(member) else viewModel.selectMember(member) }
    }
}

/** A picked member's tag; a tap unpicks it. */
class SelectedMemberItem(private val viewModel: SupervisorViewModel, private val member: MemberItem) : Item<GroupieViewHolder>() {
    override fun getLayout() = android.R.layout.simple_list_item_1

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        viewHolder.root.findViewById<TextView>(android.R.id.text1)!!.text = member.name
        viewHolder.root.setOnClickListener { viewModel.deselectMember(member) }
    }
}
