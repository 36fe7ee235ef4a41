/*
 * Ends a failed SMS-code send. Loading is hidden for every throwable, and only ErrorResponse or
 * IllegalArgumentException also show their message through ShowError; any other throwable passes
 * silently.
 */
package cn.obbenix.app.login.models

import cn.obbenix.base.pojo.ErrorResponse
import contract.LoginIntent
import contract.LoginState
import org.orbitmvi.orbit.syntax.Syntax

/**
 * 发送短信验证码错误处理器
 *
 * @param intentScope Intent执行区块引用
 */
class SendSmsErrorHandler(
    private val intentScope: Syntax<LoginState, LoginIntent>,
) {
    suspend operator fun invoke(throwable: Throwable) {
        intentScope.postSideEffect(LoginIntent.HideLoading)
// 仅对业务错误和参数错误提示错误信息
        if (throwable is ErrorResponse || throwable is IllegalArgumentException) {
            intentScope.postSideEffect(LoginIntent.ShowError(throwable.message))
        }
    }
}
