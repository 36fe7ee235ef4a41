/*
 * Shows the message of an ErrorResponse as a toast, while other throwables post nothing, and a
 * null message is replaced by an empty one.
 */
package cn.obbenix.community.viewmodel

import cn.obbenix.base.pojo.ErrorResponse
import contract.PostOperateSideEffect
import contract.PostOperateState
import org.orbitmvi.orbit.syntax.Syntax

internal suspend fun Syntax<PostOperateState, PostOperateSideEffect>.LikeErrorHandler(e: Throwable) {
    if (e is ErrorResponse) {
        postSideEffect(PostOperateSideEffect.ShowToast(e.message ?: ""))
    }
}
