/*
 * Shows a single subtitle row, setting the text view to the sbTitle passed in at construction on
 * every bind.
 */
package team.items

import binding.BindingItem
import cn.obbenix.team.R
import cn.obbenix.team.databinding.TeamItemProjectTeamSubTitleBinding

class ProjectTeamSubTitleItem(val sbTitle:String):BindingItem<TeamItemProjectTeamSubTitleBinding>() {
    override fun bind(viewBinding: TeamItemProjectTeamSubTitleBinding, position: Int) {
        viewBinding.tvSubTitle.text = sbTitle
    }

    override fun getLayoutRes(): Int {
        return R.layout.team_item_project_team_sub_title
    }
}
