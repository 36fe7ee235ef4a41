/*
 * Wraps PostCommentListDialog.render as a suspend function and passes each PostOperateState to it
 * unchanged.
 */
package cn.obbenix.community.dialog

import contract.PostOperateState

/**
 * 帖子操作状态渲染器。
 */
internal class PostOperateStateRenderer(
    private val dialog: PostCommentListDialog,
) : suspend (PostOperateState) -> Unit {
    override suspend operator fun invoke(state: PostOperateState) {
        dialog.render(state)
    }
}
