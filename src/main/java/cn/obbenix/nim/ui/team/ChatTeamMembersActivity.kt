/*
 * Shows one team's member list, with a header row for a single member, redrawn from
 * TeamMemberViewModel state. initView first binds the view model to render, then sets up the
 * recycler with a divider decoration. Each render shows or hides the header and then replaces the
 * list with one MemberItem per member. The view model is built by a custom factory that hands it
 * the teamId extra.
 */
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
import cn.obbenix.ui.weights.SimpleDividerDecoration
import com.xwray.groupie.GroupieAdapter
import contract.TeamMemberState
import com.zenletor.core.ext.load
import util.DensityUtils
import util.ViewUtils

class ChatTeamMembersActivity: BaseDbActivity<ActivityChatTeamMembersBinding>() {

    override fun getLayout() = R.layout.activity_chat_team_members

    /**
     * Lazy, so the extra is read only when the view model factory first asks for it, after the
     * activity has its intent.
     */
    private val teamId by lazy { getStringOrDefault("teamId", "") }

    val viewModel by viewModels<TeamMemberViewModel> {
        // A factory is needed because TeamMemberViewModel takes teamId as a constructor argument;
        // any other requested class goes to the default create.
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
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
        // The empty lambda means this screen ignores every effect the view model sends.
        viewModel.bind(this, ::render) {}

        // With no binding, initView returns here and the recycler is left unset.
        with(getBinding() ?: return) {
            ViewUtils.setupRecyclerView(
                recycler,
                adapter,
                decoration = SimpleDividerDecoration(
                    Color.parseColor("#F1F1F4"),
                    DensityUtils.toPx(1, BaseApp.instance).toInt(),
                    DensityUtils.toPx(60, BaseApp.instance).toInt(),
                    DensityUtils.toPx(16, BaseApp.instance).toInt()
                )
            )
            (recycler.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }
    }

    fun render(state: TeamMemberState) {
        val binding = getBinding() ?: return
        val member = state.member
        if (member != null) {
            // The header shows only when user info for the member's account is found; otherwise it
            // stays hidden even though a member exists.
            UserInfoManager.getUserInfo(member.account)?.let {
                binding.container.visibility = View.VISIBLE
                binding.avatar.load(this, it.avatar, isCircle = true)
                // An empty team nickname falls back to the user's own name.
                binding.nickname.text = member.teamNick.ifEmpty { it.name }
            } ?: run { binding.container.visibility = View.GONE }
        } else {
            binding.container.visibility = View.GONE
        }
        adapter.update(state.members.map { MemberItem(it) })
    }
}
