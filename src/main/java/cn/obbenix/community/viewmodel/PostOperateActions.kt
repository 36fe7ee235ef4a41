package cn.obbenix.community.viewmodel

import cn.obbenix.base.adapter.MultiItemEntity
import cn.obbenix.base.pojo.ErrorResponse
import cn.obbenix.community.pojo.Comment
import cn.obbenix.community.pojo.CommunityBean
import cn.obbenix.community.repositories.CommunityRepository
import cn.obbenix.services.flowex.requestFlow
import com.jeremyliao.liveeventbus.LiveEventBus
import contract.PostOperateSideEffect
import contract.PostOperateState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import org.orbitmvi.orbit.syntax.Syntax

private typealias OperateSyntax = Syntax<PostOperateState, PostOperateSideEffect>

/** Keeps the post's latest detail; a failed load is told as a toast. */
internal suspend fun OperateSyntax.fetchPostDetail(post: CommunityBean.Post) {
    val postId = post.postId ?: return
    requestFlow { CommunityRepository().postDetail(postId) }
        .catch { if (it is ErrorResponse) postSideEffect(PostOperateSideEffect.ShowToast(it.message)) }
        .collect { detail -> reduce { state.copy(post = detail) } }
}

/** The comment that the next comment answers (none: the post itself); the page opens the comment box. */
internal suspend fun OperateSyntax.replyCommentAction(targetCommentId: Long?, targetCommentNickName: String?) {
    reduce { state.copy(targetCommentId = targetCommentId, targetCommentNickName = targetCommentNickName) }
    postSideEffect(PostOperateSideEffect.OpenComment(targetCommentId, targetCommentNickName))
}

/** A comment was posted: the post counts one more, and the comment is handed on. */
class SubmitCommentCollector(private val post: CommunityBean.Post, private val syntax: OperateSyntax) : FlowCollector<Comment> {
    override suspend fun emit(value: Comment) {
        post.interactiveStatisticVO?.let { it.commentCount = (it.commentCount ?: 0L) + 1 }
        syntax.reduce { state.copy(targetCommentId = null, targetCommentNickName = null) }
        syntax.postSideEffect(PostOperateSideEffect.CommentAdded(post, value))
    }
}

/** A comment was deleted: the post counts one fewer. */
class DeleteCommentCollector(
    private val comment: MultiItemEntity,
    private val post: CommunityBean.Post,
    private val syntax: OperateSyntax,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (!value) return
        post.interactiveStatisticVO?.let { it.commentCount = ((it.commentCount ?: 0L) - 1).coerceAtLeast(0) }
        syntax.postSideEffect(PostOperateSideEffect.CommentDeleted(comment, post))
    }
}

/** Likes or unlikes (likeStatus 1 or 0) a post or comment; a comment's change is handed on. */
internal suspend fun OperateSyntax.updateLikeAction(
    businessId: Long,
    likeStatus: Int?,
    likeContentType: Int?,
    viewModel: PostOperateViewModel,
    comment: MultiItemEntity?,
) {
    val flow = requestFlow { LikeRequest(businessId, likeStatus, likeContentType, viewModel) }.catch { LikeErrorHandler(it) }
    if (comment == null) flow.collect {} else flow.collect(LikeCollector(comment, this, likeStatus))
}

/** The post as saved, once the back-end took the change. */
class UpdatePostFlow(
    private val flow: Flow<Boolean>,
    private val viewModel: PostOperateViewModel,
    private val post: CommunityBean.Post,
) : Flow<CommunityBean.Post> {
    override suspend fun collect(collector: FlowCollector<CommunityBean.Post>) =
        flow.filter { it }.map { post }.collect(collector)
}

class UpdatePostCollector(
    private val post: CommunityBean.Post,
    private val syntax: OperateSyntax,
    private val position: Int?,
) : FlowCollector<CommunityBean.Post> {
    override suspend fun emit(value: CommunityBean.Post) = syntax.postSideEffect(PostOperateSideEffect.PostChanged(value, position))
}

/** The post with its like turned over and its like count moved, once the back-end took the like. */
class LikePostFlow(
    private val flow: Flow<Boolean>,
    private val viewModel: PostOperateViewModel,
    private val data: CommunityBean.Post,
) : Flow<CommunityBean.Post> {
    override suspend fun collect(collector: FlowCollector<CommunityBean.Post>) = flow.filter { it }.map {
        val liked = data.postLike != true
        val count = (data.interactiveStatisticVO?.likeCount ?: 0L) + if (liked) 1 else -1
        data.copy(postLike = liked, interactiveStatisticVO = (data.interactiveStatisticVO ?: CommunityBean.InteractiveStatisticVO(postId = data.postId)).copy(likeCount = count))
    }.collect(collector)
}

/** Tells the lists showing the post its new like state ("RefreshPostData"), and the page that asked. */
class LikePostCollector(
    private val data: CommunityBean.Post,
    private val syntax: OperateSyntax,
    private val position: Int?,
) : FlowCollector<CommunityBean.Post> {
    override suspend fun emit(value: CommunityBean.Post) {
        LiveEventBus.get<Map<String, Any?>>("RefreshPostData").post(
            mapOf("id" to value.postId, "type" to "1", "likeStatus" to if (value.postLike == true) 1 else 0,
                "num" to (value.interactiveStatisticVO?.likeCount ?: 0L))
        )
        syntax.postSideEffect(PostOperateSideEffect.PostChanged(value, position))
    }
}
