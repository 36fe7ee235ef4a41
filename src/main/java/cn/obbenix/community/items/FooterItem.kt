package cn.obbenix.community.items

import bindingitem.GroupItem
import cn.obbenix.community.R
import cn.obbenix.community.databinding.CommunityItemCommunityCommentEmptyBinding

/** The row a post without comments shows under the comments' header. */
class FooterItem : GroupItem<CommunityItemCommunityCommentEmptyBinding>() {

    override fun getLayoutId(): Int = R.layout.community_item_community_comment_empty

    override fun bind(viewBinding: CommunityItemCommunityCommentEmptyBinding, position: Int) {}
}
