package cn.obbenix.community.viewmodel

import cn.obbenix.base.pojo.ErrorResponse
import cn.obbenix.services.flowex.FlowEx
import contract.PostOperateSideEffect
import contract.PostOperateState
import kotlinx.coroutines.flow.catch
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect

internal suspend fun SimpleSyntax<PostOperateState, PostOperateSideEffect>.LoadCommentsAction(
    isRefresh: Boolean,
    model: PostOperateViewModel,
    commentId: Long?,
) {
    // Refresh resets to page 1. Otherwise the page advances before the request, so 3 becomes 4.
    if (isRefresh) {
        model.currentPage.set(1)
    } else {
        model.currentPage.set(model.currentPage.get() + 1)
    }
    // The request reads the page only after it has been updated above.
    FlowEx.fromRequest { model.repository.getCommentDetail(commentId, model.currentPage.get()) }
        .catch { s ->
            if (s is ErrorResponse) {
                // Failures other than ErrorResponse end the flow without a toast.
                this@LoadCommentsAction.postSideEffect(PostOperateSideEffect.ShowToast(s.message ?: ""))
            }
        }
        .collect(CommentDetailCollector(this, isRefresh))
}
