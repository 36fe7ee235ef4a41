/*
 * Wraps PostCommentListDialog.render as a suspend function and passes each PostDetailState to it
 * unchanged.
 */
package cn.obbenix.community.dialog

import contract.PostDetailState

/**
 * 帖子详情状态渲染器。
 */
internal class PostDetailStateRenderer(
    private val dialog: PostCommentListDialog,
) : suspend (PostDetailState) -> Unit {
    override suspend operator fun invoke(state: PostDetailState) {
        dialog.render(state)
    }
}
