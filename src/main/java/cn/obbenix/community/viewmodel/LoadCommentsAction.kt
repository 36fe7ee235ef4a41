/*
 * Loads a page of comment detail, using the view model's counter as the page number and passing
 * the results to CommentDetailCollector.
 */
package cn.obbenix.community.viewmodel

import cn.obbenix.base.pojo.ErrorResponse
import cn.obbenix.services.flowex.requestFlow
import contract.PostOperateSideEffect
import contract.PostOperateState
import kotlinx.coroutines.flow.catch
import org.orbitmvi.orbit.syntax.Syntax

internal suspend fun Syntax<PostOperateState, PostOperateSideEffect>.LoadCommentsAction(
    isRefresh: Boolean,
    model: PostOperateViewModel,
    commentId: Long?,
) {
    // A refresh restarts at page 1, while load-more advances the page, for example from 3 to 4.
    if (isRefresh) {
        model.counter.set(1)
    } else {
        model.counter.set(model.counter.get() + 1)
    }
    requestFlow { model.communityRepository.getCommentDetail(commentId, model.counter.get()) }
        .catch { s ->
            if (!isRefresh) {
                // Undoes a failed load-more, taking 4 back to 3, so that page is asked for again.
                model.counter.set(model.counter.get() - 1)
            }
            if (s is ErrorResponse) {
                this@LoadCommentsAction.postSideEffect(PostOperateSideEffect.ShowToast(s.message ?: ""))
            }
        }
        .collect(CommentDetailCollector(this, isRefresh))
}
