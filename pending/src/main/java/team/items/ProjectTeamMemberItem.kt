/*
 * Binds one project team member row: avatar, name, optional role, profession, score and evaluate
 * views, plus a call button. Each optional view is shown or hidden based on the member's fields.
 * The score and evaluate views get click handlers only when they are shown. The handlers in the
 * companion object route to the member's score or target URL through RouteDispatcher, or ask the
 * ProjectTeamViewModel to place a call with phoneDecode.
 */
package team.items

import android.view.View
import binding.BindingItem
import cn.obbenix.app_services.services.utils.RouteDispatcher
import cn.obbenix.team.R
import cn.obbenix.team.databinding.TeamItemProjectTeamMemberBinding
import cn.obbenix.team.v3.pojo.Member
import cn.obbenix.team.v3.ui.viewmodel.ProjectTeamViewModel
import extensions.gone
import extensions.onClick
import extensions.visible
import group.GroupItem

class ProjectTeamMemberItem(val member: Member, val viewModel: ProjectTeamViewModel):BindingItem<TeamItemProjectTeamMemberBinding>() {

    companion object {
        private fun onScoreClick(item:ProjectTeamMemberItem,binding: TeamItemProjectTeamMemberBinding,view:View) {
            val scoreUrl = item.member.scoreUrl
            // Routing is skipped when the URL is null or empty, so a tap then does nothing.
            if (!scoreUrl.isNullOrEmpty()) {
                RouteDispatcher.getInstance().route(binding.root.context,scoreUrl)
            }
        }

        private fun onEvaluateClick(item:ProjectTeamMemberItem,binding: TeamItemProjectTeamMemberBinding,view:View) {
            val targetUrl = item.member.targetUrl
            if (!targetUrl.isNullOrEmpty()) {
                RouteDispatcher.getInstance().route(binding.root.context,targetUrl)
            }
        }

        private fun onCallClick(item:ProjectTeamMemberItem,view: View) {
            // No call is requested when phoneDecode is null.
            item.member.phoneDecode?.let {
                item.viewModel.callPhone(it)
            }
        }
    }

    override fun bind(
        viewBinding: TeamItemProjectTeamMemberBinding,
        position: Int,
    ) {
        viewBinding.avatar.setFace(member.faceUrl)
        // A null realName is shown as empty text.
        viewBinding.tvName.text = member.realName?:""
        // 1. 角色名称
        val roleStr = member.formatRoleType()
        // When formatRoleType returns null, the role label is hidden entirely.
        if (roleStr == null) {
            viewBinding.permissionName.gone()
        } else {
            viewBinding.permissionName.visible()
            viewBinding.permissionName.text = roleStr
        }

        // 2. 职业种类
        val workerProfessionCategory = member.workerProfessionCategory
        if (workerProfessionCategory.isNullOrEmpty()) {
            viewBinding.memberType.gone()
        } else {
            viewBinding.memberType.visible()
            viewBinding.memberType.text = member.workerProfessionCategory
        }

        // 3. 安心分展示
        val score = member.score
        // Zero or negative scores are hidden like null ones; a score of 85 shows as 安心分85 and
        // becomes tappable.
        if (score == null || score <= 0) {
            viewBinding.tvAxScore.gone()
        } else {
            viewBinding.tvAxScore.visible()
            viewBinding.tvAxScore.text = "安心分${score}"
            viewBinding.tvAxScore.onClick {
                onScoreClick(this,viewBinding,it)
            }
        }

        // 4. 评价
        val evaluateAble = member.evaluateAble
        // Comparing with true treats a null evaluateAble as false, which hides the evaluate entry.
        if (evaluateAble == true) {
            viewBinding.evaluateLayout.visible()
            viewBinding.evaluateLayout.onClick {
                onEvaluateClick(this,viewBinding,it)
            }
        } else {
            viewBinding.evaluateLayout.gone()
        }

        // 5. 点击
        viewBinding.makeCallLayout.onClick {
            onCallClick(this,it)
        }
    }

    override fun getLayoutRes(): Int = R.layout.team_item_project_team_member

    override fun isSameItem(other: GroupItem<*>): Boolean {
        // Identity rests on realName alone, so two members with the same name count as the same
        // row; hasSameContent then tells them apart by full member equality.
        return other is ProjectTeamMemberItem && other.member.realName == this.member.realName
    }

    override fun hasSameContent(other: GroupItem<*>): Boolean {
        return other is ProjectTeamMemberItem && other.member == this.member
    }
}
