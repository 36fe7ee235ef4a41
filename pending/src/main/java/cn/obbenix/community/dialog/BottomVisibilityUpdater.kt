/*
 * Hides the bottom bar while the comment list is shown and shows it otherwise, acting as a Boolean
 * callback bound to one binding.
 */
package cn.obbenix.community.dialog

import cn.obbenix.community.databinding.CommunityBottomSheetViewBinding
import utils.ViewVisibilityHelper

/**
 * 根据传入状态切换底部区域的显示。
 */
internal class BottomVisibilityUpdater(
    private val binding: CommunityBottomSheetViewBinding,
) : (Boolean) -> Unit {
    override fun invoke(isCommentListShown: Boolean) {
        // The flag is negated, so true hides llBottom and false shows it.
        ViewVisibilityHelper.setVisible(binding.llBottom, !isCommentListShown)
    }
}
