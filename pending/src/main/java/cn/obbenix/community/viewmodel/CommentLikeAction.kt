/*
 * Applies a like change to one sub-comment inside an Orbit post-detail context by building a flow
 * chain on each call and collecting it to completion.
 */
package cn.obbenix.community.viewmodel

import cn.obbenix.community.pojo.SubComment
import kotlinx.coroutines.flow.FlowKt
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import postdetail.PostDetailAction
import postdetail.PostDetailState

/**
 * The sub-comment and type are fixed at construction, and both are passed unchanged to the like
 * step each time the instance is invoked.
 */
class CommentLikeAction(
    private val subComment: SubComment,
    private val type: Int,
) {
    /**
     * FindCommentFlow feeds CommentLikeFlow, which applies the like change. RefreshErrorHandler is
     * attached, and ReducerCollector receives each resulting list.
     */
    suspend operator fun invoke(context: SimpleSyntax<PostDetailState, PostDetailAction>) {
        FlowKt.s(
            FlowKt.z(
                FindCommentFlow(
                    context,
                    subComment
                )
            )
        ).let {
            CommentLikeFlow(
                it,
                context,
                subComment,
                type
            )
        }.let {
            FlowKt.e(it, RefreshErrorHandler())
        }.let {
            // Collecting suspends invoke until the chain completes, so the caller resumes only
            // after the collector has handled everything the chain emits.
            it.collect(ReducerCollector(context))
        }
    }
}
