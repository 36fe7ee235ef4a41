package cn.obbenix.community.viewmodel

import cn.obbenix.base.pojo.ErrorResponse
import contract.PostOperateSideEffect
import contract.PostOperateState
import kotlinx.coroutines.flow.catch
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect

/**
 * A null postId ends the action at once, with no request and no side effect.
 */
internal suspend fun SimpleSyntax<PostOperateState, PostOperateSideEffect>.DeletePostAction(postId: Long?, model: PostOperateViewModel) {
    if (postId == null) return
    model.repository.deletePost(postId)
        .catch { e ->
            if (e is ErrorResponse) {
                // Only ErrorResponse failures raise a toast, with a null message shown as empty
                // text. Any other error ends silently.
                this@DeletePostAction.postSideEffect(PostOperateSideEffect.ShowToast(e.message ?: ""))
            }
        }
        .collect(DeletePostCollector(this, postId))

}
