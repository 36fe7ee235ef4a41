package cn.obbenix.community.items

import bindingitem.GroupItem
import cn.obbenix.community.R
import cn.obbenix.community.databinding.CommunityItemCommentHeaderBinding

/** The head of a post's comments: how many there are. */
class CommentHeaderItem(val commentCount: Long) : GroupItem<CommunityItemCommentHeaderBinding>() {

    override fun getLayoutId(): Int = R.layout.community_item_comment_header

    override fun bind(viewBinding: CommunityItemCommentHeaderBinding, position: Int) {
        viewBinding.tvCommentCount.text = "评论 $commentCount"
    }
}
