/*
 * Turns a finished like request into a side effect naming the comment or sub-comment that changed,
 * together with its content type.
 */
package cn.obbenix.community.viewmodel

import cn.obbenix.base.adapter.MultiItemEntity
import cn.obbenix.community.pojo.Comment
import cn.obbenix.community.pojo.SubComment
import contract.PostOperateSideEffect
import contract.PostOperateState
import kotlinx.coroutines.flow.FlowCollector
import org.orbitmvi.orbit.syntax.Syntax

class LikeCollector(
    private val entity: MultiItemEntity,
    private val intent: Syntax<PostOperateState, PostOperateSideEffect>,
    private val contentType: Int?,
) : FlowCollector<Boolean?> {

    /**
     * The emitted value is ignored, and only the entity's type picks the effect, so any other
     * entity type produces nothing.
     */
    override suspend fun emit(value: Boolean?) {
        if (entity is Comment) {
            intent.postSideEffect(PostOperateSideEffect.CommentLikeChanged(entity, contentType))
            return
        }

        if (entity is SubComment) {
            intent.postSideEffect(PostOperateSideEffect.SubCommentLikeChanged(entity, contentType))
            return
        }
    }

}
