package cn.obbenix.nim.ui.team.items

import cn.obbenix.nim.databinding.NimItemMemberBinding
import cn.obbenix.nim.sdk.user.UserInfoManager
import cn.obbenix.resources.R
import com.netease.nimlib.sdk.team.model.TeamMember
import i7.loadAvatar
import un.BindingItem

class MemberItem(val teamMember: TeamMember) : BindingItem<NimItemMemberBinding>() {

    override fun getLayoutId(): Int {
        return cn.obbenix.nim.R.layout.nim_item_member
    }

    override fun bind(viewBinding: NimItemMemberBinding, position: Int) {
        val account = teamMember.account
        val userInfo = UserInfoManager.getUserInfo(account)
        if (userInfo != null) {
            viewBinding.avatar.loadAvatar(userInfo.avatar, isRound = true)
            // A non-empty team nickname wins over the profile name; an empty one falls back to
            // userInfo.name.
            viewBinding.name.text = if (teamMember.teamNick.isNotEmpty()) teamMember.teamNick else userInfo.name
        } else {
            viewBinding.avatar.loadAvatar(R.drawable.img_default_round, isRound = true)
            viewBinding.name.text = teamMember.teamNick
        }
    }
}
