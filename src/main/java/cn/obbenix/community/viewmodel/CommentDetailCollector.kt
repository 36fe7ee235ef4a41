/*
 * Applies each emitted comment-detail page to the Orbit state, passing the refresh flag so
 * updateComments can decide how the page is merged.
 */
package cn.obbenix.community.viewmodel

import cn.obbenix.community.pojo.CommentsDetailBean
import contract.PostOperateSideEffect
import contract.PostOperateState
import kotlinx.coroutines.flow.FlowCollector
import org.orbitmvi.orbit.syntax.Syntax

class CommentDetailCollector(
    private val intent: Syntax<PostOperateState, PostOperateSideEffect>,
    private val isRefresh: Boolean,
) : FlowCollector<CommentsDetailBean?> {

    override suspend fun emit(value: CommentsDetailBean?) {
        // A null value is passed to updateComments as it is.
        intent.reduce {
            state
                .updateComments(isRefresh, value)
        }
    }

}
