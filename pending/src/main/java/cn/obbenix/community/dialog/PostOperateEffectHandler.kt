/*
 * Wraps PostCommentListDialog.handlerEffect as a suspend function and passes each
 * PostOperateEffect to it unchanged.
 */
package cn.obbenix.community.dialog

import contract.PostOperateEffect

/**
 * 帖子操作副作用处理器。
 */
internal class PostOperateEffectHandler(
    private val dialog: PostCommentListDialog,
) : suspend (PostOperateEffect) -> Unit {
    override suspend operator fun invoke(effect: PostOperateEffect) {
        dialog.handlerEffect(effect)
    }
}
