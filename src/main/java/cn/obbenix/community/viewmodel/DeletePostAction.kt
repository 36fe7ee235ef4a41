/*
 * Deletes a post through the repository, turns ErrorResponse failures into a toast, and hands each
 * result to DeletePostCollector.
 */
package cn.obbenix.community.viewmodel

import cn.obbenix.base.pojo.ErrorResponse
import contract.PostOperateSideEffect
import contract.PostOperateState
import kotlinx.coroutines.flow.catch
import org.orbitmvi.orbit.syntax.Syntax

internal suspend fun Syntax<PostOperateState, PostOperateSideEffect>.DeletePostAction(postId: Long?, model: PostOperateViewModel) {
    // A null id ends the call without any request or side effect.
    if (postId == null) return
    model.communityRepository.deletePost(postId)
        .catch { e ->
            if (e is ErrorResponse) {
                this@DeletePostAction.postSideEffect(PostOperateSideEffect.ShowToast(e.message ?: ""))
            }
        }
        .collect(DeletePostCollector(this, postId))

}
