/*
 * Wraps PostCommentListDialog.publishHandleEffect as a suspend function and passes each
 * PublishCommunityEffect to it unchanged.
 */
package cn.obbenix.community.dialog

import contract.PublishCommunityEffect

/**
 * 发布副作用处理器。
 */
internal class PublishEffectHandler(
    private val dialog: PostCommentListDialog,
) : suspend (PublishCommunityEffect) -> Unit {
    override suspend operator fun invoke(effect: PublishCommunityEffect) {
        dialog.publishHandleEffect(effect)
    }
}
