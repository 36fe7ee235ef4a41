/*
 * Reacts to a deletion result by showing a success toast and announcing the removed post id as
 * side effects.
 */
package cn.obbenix.community.viewmodel

import contract.PostOperateSideEffect
import contract.PostOperateState
import kotlinx.coroutines.flow.FlowCollector
import org.orbitmvi.orbit.syntax.Syntax

class DeletePostCollector(private val intent: Syntax<PostOperateState, PostOperateSideEffect>, private val postId: Long) : FlowCollector<Boolean?> {

    override suspend fun emit(value: Boolean?) {
        // Only an explicit false stops here, so true and null both count as success.
        if (value == false) {
            return
        }
        // The toast is posted before the deletion effect
        intent.postSideEffect(PostOperateSideEffect.ShowToast("删除成功"))
        intent.postSideEffect(PostOperateSideEffect.PostDeleted(postId))
    }
}
