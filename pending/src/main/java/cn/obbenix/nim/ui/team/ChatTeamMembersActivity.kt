package cn.obbenix.nim.ui.team

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.SimpleItemAnimator
import cn.obbenix.base.BaseApp
import cn.obbenix.base.BaseDbActivity
import cn.obbenix.nim.R
import cn.obbenix.nim.databinding.ActivityChatTeamMembersBinding
import cn.obbenix.nim.sdk.user.UserInfoManager
import cn.obbenix.nim.ui.team.items.MemberItem
import cn.obbenix.nim.viewmodel.TeamMemberViewModel
import cn.obbenix.services.flowex.bind
import cn.obbenix.ui.weights.SimpleItemDecoration
import com.xwray.groupie.GroupieAdapter
import contract.TeamMemberState
import image.load
import util.dp
import util.initGroupie

class ChatTeamMembersActivity: BaseDbActivity<ActivityChatTeamMembersBinding>() {

    override val layout = R.layout.activity_chat_team_members

    /**
     * Read lazily, so the intent extra is looked up only when the view model is first created.
     */
    private val teamId by lazy { getStringExtra("teamId", "") }

    val viewModel by viewModels<TeamMemberViewModel> {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // A custom factory is needed because TeamMemberViewModel takes teamId in its
                // constructor; any other class goes to the default create.
                return if (modelClass.isAssignableFrom(TeamMemberViewModel::class.java)) {
                    TeamMemberViewModel(teamId) as T
                } else {
                    super.create(modelClass)
                }
            }
        }
    }

    private val adapter by lazy { GroupieAdapter() }

    override fun initView(savedInstanceState: Bundle?) {
        viewModel.bind(
            lifecycleOwner = this,
            render = ::render
        )

        // Without a binding, initView returns before the list is set up.
        with(getBinding() ?: return) {
            recycler.initGroupie(
                adapter,
                itemDecoration = SimpleItemDecoration(
                    Color.parseColor("#F1F1F4"),
                    dp(1, BaseApp.getContext()).toInt(),
                    dp(60, BaseApp.getContext()).toInt(),
                    dp(16, BaseApp.getContext()).toInt()
                )
            )
            (recycler.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }
    }

    fun render(state: TeamMemberState) {
        val binding = getBinding() ?: return
        val member = state.member
        // The header shows only when there is a member and UserInfoManager returns info for its
        // account; otherwise it is hidden.
        if (member != null) {
            UserInfoManager.getUserInfo(member.account)?.let {
                binding.container.visibility = View.VISIBLE
                binding.avatar.load(it.avatar, isCircle = true)
                // A non-empty team nickname wins over the user's own name.
                binding.nickname.text = member.teamNick.ifEmpty { it.name }
            } ?: run { binding.container.visibility = View.GONE }
        } else {
            binding.container.visibility = View.GONE
        }
        adapter.z(state.members.map { MemberItem(it) })
    }
}
