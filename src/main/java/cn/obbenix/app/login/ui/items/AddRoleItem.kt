package cn.obbenix.app.login.ui.items

import cn.obbenix.app.login.R
import cn.obbenix.app.login.models.ChooseRoleV2ViewModel
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/** The entry that adds an identity, at [position] of the list. */
class AddRoleItem(position: Int, private val viewModel: ChooseRoleV2ViewModel) : Item<GroupieViewHolder>() {
    override fun getLayout() = R.layout.login_item_add_role

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        viewHolder.itemView.setOnClickListener { viewModel.createIdentity() }
    }
}
