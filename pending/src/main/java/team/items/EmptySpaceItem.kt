/*
 * Renders a blank spacer row whose height in pixels is passed in. It paints the row with a
 * top-rounded white drawable, a bottom-rounded white drawable or a plain background color.
 */
package team.items

import android.graphics.Color
import cn.obbenix.team.R
import cn.obbenix.team.databinding.TeamItemProjectTeamEmptySpaceBinding
import base.BindingItem

/**
 * 空白占位item
 */
class EmptySpaceItem(
    val height: Int,
    val bgColor: Int = Color.WHITE,
    private val isTop: Boolean = false,
    private val isBottom: Boolean = false,
) : BindingItem<TeamItemProjectTeamEmptySpaceBinding>() {

    override fun bind(viewBinding: TeamItemProjectTeamEmptySpaceBinding, position: Int) {
        // The layout params are read, changed and assigned back, because assigning them back makes
        // the view request a new layout at the new height.
        val params = viewBinding.emptySpaceView.layoutParams
        params.height = height
        viewBinding.emptySpaceView.layoutParams = params
        viewBinding.emptySpaceView.postInvalidate()

        // isTop takes precedence over isBottom when both are set, and bgColor is used only when
        // neither flag is set.
        if (isTop) {
            viewBinding.emptySpaceView.setBackgroundResource(R.drawable.bg_ffffff_top_r8)
        } else if (isBottom) {
            viewBinding.emptySpaceView.setBackgroundResource(R.drawable.bg_ffffff_bottom_r8)
        } else {
            viewBinding.emptySpaceView.setBackgroundColor(bgColor)
        }
    }

    override fun getLayoutId(): Int = R.layout.team_item_project_team_empty_space
}
