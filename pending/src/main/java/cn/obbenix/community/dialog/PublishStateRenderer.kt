/*
 * Wraps PostCommentListDialog.publishRender as a suspend function and passes each
 * PublishCommunityState to it unchanged.
 */
package cn.obbenix.community.dialog

import contract.PublishCommunityState

/**
 * 发布状态渲染器。
 */
internal class PublishStateRenderer(
    private val dialog: PostCommentListDialog,
) : suspend (PublishCommunityState) -> Unit {
    override suspend operator fun invoke(state: PublishCommunityState) {
        dialog.publishRender(state)
    }
}
