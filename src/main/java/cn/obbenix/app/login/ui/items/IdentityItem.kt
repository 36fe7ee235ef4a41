package cn.obbenix.app.login.ui.items

import android.widget.TextView
import cn.obbenix.app.login.R
import cn.obbenix.app.login.models.ChooseRoleV2ViewModel
import cn.obbenix.app.login.pojo.IdentityInfo
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/** One identity: its name and organisation; choosing it signs into it. */
class IdentityItem(private val identity: IdentityInfo, private val viewModel: ChooseRoleV2ViewModel) : Item<GroupieViewHolder>() {
    override fun getLayout() = R.layout.login_item_identity

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        viewHolder.itemView.findViewById<TextView>(R.id.tvIdentityName)!!.text = identity.name
        viewHolder.itemView.findViewById<TextView>(R.id.tvOuName)!!.text = identity.ouName
        viewHolder.itemView.setOnClickListener { viewModel.chooseRole(identity.identityType, identity) }
    }
}
