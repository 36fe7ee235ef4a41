package cn.obbenix.community.items

import androidx.fragment.app.FragmentManager
import bindingitem.GroupItem
import cn.obbenix.community.R
import cn.obbenix.community.databinding.CommunityItemCommunityCommentBinding
import cn.obbenix.community.dialog.RemoveCommentDialog
import cn.obbenix.community.pojo.Comment
import cn.obbenix.community.pojo.CommunityBean
import cn.obbenix.community.viewmodel.PostOperateViewModel
import cn.obbenix.services.ServiceLocator
import cn.obbenix.ui.ext.formatTime
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenletor.core.ext.throttleClicks
import ext.visible
import user.UserManager

/**
 * One comment under a post: a tap answers it, a long press on one's own offers its removal, the
 * like toggles, and its replies open in the comment's thread ("showCommentDetailDialog").
 */
class CommentItem(
    val comment: Comment,
    val post: CommunityBean.Post,
    private val operateViewModel: PostOperateViewModel,
    private val fragmentManager: FragmentManager,
) : GroupItem<CommunityItemCommunityCommentBinding>() {

    override fun getLayoutId(): Int = R.layout.community_item_community_comment

    override fun bind(viewBinding: CommunityItemCommunityCommentBinding, position: Int) {
        val content = comment.content
        viewBinding.avatar.setFace(comment.mainUser?.avatarUrl)
        viewBinding.avatar.throttleClicks {
            ServiceLocator.getInstance().navigate("/community/CommunityUserHomePage", it.context) { navigator ->
                navigator.withLong("personId", comment.mainUser?.personId ?: 0L)
            }
        }
        viewBinding.tvName.text = comment.mainUser?.formatNickName(content?.postOwner ?: false)
        viewBinding.tvCommentContent.text = content?.content
        viewBinding.tvCommentContent.visible(!content?.content.isNullOrEmpty())
        viewBinding.tvTimeAndAddress.text =
            "${content?.locating?.createAt?.let { formatTime(it) } ?: ""}  ${content?.locating?.city ?: ""}"
        val likeCount = content?.statistics?.likeCount ?: 0L
        viewBinding.iconLike.text = if (likeCount > 0) likeCount.toString() else ""
        viewBinding.iconLike.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (content?.commentLike == true) R.drawable.ic_community_comment_thumbup_like else R.drawable.ic_community_comment_unthumbup, 0, 0, 0
        )
        // 1 likes, 2 takes the like back; comments are like content type 2.
        viewBinding.iconLike.throttleClicks {
            operateViewModel.likePost(content?.id ?: 0L, if (content?.commentLike == true) 2 else 1, 2, comment)
        }
        viewBinding.tvMore.visible(comment.childrenCount > 0)
        viewBinding.tvMore.text = "查看全部 ${comment.childrenCount} 条回复"
        viewBinding.tvMore.throttleClicks {
            LiveEventBus.get<Comment>("showCommentDetailDialog").post(comment)
        }
        viewBinding.root.throttleClicks {
            operateViewModel.replyComment(content?.id, comment.mainUser?.nickname)
        }
        // Only the author of a comment may remove it.
        viewBinding.root.setOnLongClickListener {
            if (comment.mainUser?.personId == UserManager.getInstance().getPersonalInfo()?.userVO?.personId) {
                RemoveCommentDialog {
                    content?.id?.let { operateViewModel.deleteComment(it, comment, post) }
                }.show(fragmentManager, "RemoveCommentDialog")
            }
            true
        }
    }
}
