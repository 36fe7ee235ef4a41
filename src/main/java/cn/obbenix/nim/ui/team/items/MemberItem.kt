/*
 * Renders one team member row, looking up the member's profile through UserInfoManager by account
 * on every bind and filling an avatar and a display name from it.
 */
package cn.obbenix.nim.ui.team.items

import cn.obbenix.nim.databinding.NimItemMemberBinding
import cn.obbenix.nim.sdk.user.UserInfoManager
import cn.obbenix.resources.R
import com.netease.nimlib.sdk.team.model.TeamMember
import com.zenletor.core.ext.load
import item.BindingItem

class MemberItem(val teamMember: TeamMember) : BindingItem<NimItemMemberBinding>() {

    override fun getLayout(): Int {
        return cn.obbenix.nim.R.layout.nim_item_member
    }

    override fun bind(viewBinding: NimItemMemberBinding, position: Int) {
        val account = teamMember.account
        val userInfo = UserInfoManager.getUserInfo(account)
        // With a profile, a non-empty team nickname wins over the profile name; without one, a
        // default round image is shown and only the team nickname is used, even if it is empty.
        if (userInfo != null) {
            viewBinding.avatar.load(viewBinding.root.context, userInfo.avatar, isCircle = true)
            viewBinding.name.text = if (teamMember.teamNick.isNotEmpty()) teamMember.teamNick else userInfo.name
        } else {
            viewBinding.avatar.load(viewBinding.root.context, R.drawable.img_default_round, isCircle = true)
            viewBinding.name.text = teamMember.teamNick
        }
    }
}
