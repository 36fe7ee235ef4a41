/*
 * Fills a CommDialog with a fixed title, the message of one ShowErrorEffect, and a confirm label
 * on the positive button.
 */
package cn.obbenix.community.dialog

import cn.obbenix.ui.dialogs.CommDialog
import contract.PostOperateEffect

/**
 * 配置提示对话框的标题、内容与按钮。
 */
internal class CommDialogConfigurer(
    private val effect: PostOperateEffect.ShowErrorEffect,
) : (CommDialog) -> Unit {
    override fun invoke(dialog: CommDialog) {
        dialog.title("温馨提示")
        // The string template converts the message with toString whatever its type.
        dialog.content("${effect.message}")
        dialog.negativeButton(null)
        dialog.positiveButton("确认")
    }
}
