package contract

import cn.obbenix.base.adapter.MultiItemEntity
import cn.obbenix.community.pojo.Comment
import cn.obbenix.community.pojo.CommentsDetailBean
import cn.obbenix.community.pojo.CommunityBean
import cn.obbenix.community.pojo.SubComment

/** What post operations keep: the post fetched, the comment replied to, and a comment's replies. */
data class PostOperateState(
    val post: CommunityBean.Post? = null,
    val targetCommentId: Long? = null,
    val targetCommentNickName: String? = null,
    val subComments: List<SubComment> = emptyList(),
    val totalCount: Long? = null,
) {
    fun updateComments(isRefresh: Boolean, bean: CommentsDetailBean?) = copy(
        subComments = (if (isRefresh) emptyList() else subComments) + bean?.list.orEmpty(),
        totalCount = bean?.totalCount ?: totalCount
    )
}

/** One-off results of post operations. */
sealed class PostOperateSideEffect {
    data class ShowToast(val message: String?) : PostOperateSideEffect()
    data class ShowErrorDialog(val message: String) : PostOperateSideEffect()
    data class PostDeleted(val postId: Long) : PostOperateSideEffect()
    data class PostChanged(val post: CommunityBean.Post, val position: Int?) : PostOperateSideEffect()
    data class CommentAdded(val post: CommunityBean.Post, val comment: Comment) : PostOperateSideEffect()
    data class CommentDeleted(val comment: MultiItemEntity, val post: CommunityBean.Post) : PostOperateSideEffect()
    data class CommentLikeChanged(val comment: Comment, val type: Int?) : PostOperateSideEffect()
    data class SubCommentLikeChanged(val comment: SubComment, val type: Int?) : PostOperateSideEffect()
    data class Share(val post: CommunityBean.Post, val url: String) : PostOperateSideEffect()
    /** A comment is to be written in answer to [parentId] (none: the post), its hint naming whom. */
    data class OpenComment(val parentId: Long?, val hint: String?) : PostOperateSideEffect()
}
