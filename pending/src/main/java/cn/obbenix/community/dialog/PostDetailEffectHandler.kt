/*
 * Wraps PostCommentListDialog.handlerEffect as a suspend function and passes each PostDetailEffect
 * to it unchanged.
 */
package cn.obbenix.community.dialog

import contract.PostDetailEffect

/**
 * 帖子详情副作用处理器。
 */
internal class PostDetailEffectHandler(
    private val dialog: PostCommentListDialog,
) : suspend (PostDetailEffect) -> Unit {
    override suspend operator fun invoke(effect: PostDetailEffect) {
        dialog.handlerEffect(effect)
    }
}
