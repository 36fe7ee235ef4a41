/*
 * Handles SMS precheck failures by dismissing loading. It shows a toast with the message only for
 * ErrorResponse or IllegalArgumentException.
 */
package cn.obbenix.app.login.models

import cn.obbenix.base.pojo.ErrorResponse
import contract.LoginSideEffect
import contract.LoginState
import org.orbitmvi.orbit.syntax.Syntax

/**
 * 错误处理分支
 */
public suspend fun SmsErrorHandler(
    e: Throwable,
    intent: Syntax<LoginState, LoginSideEffect>
) {
    intent.postSideEffect(LoginSideEffect.DismissLoading)
    // IllegalArgumentException covers the invalid-phone message thrown by SmsPrecheck.
    if (e is ErrorResponse || e is IllegalArgumentException) {
        intent.postSideEffect(LoginSideEffect.ShowToast(e.message))
    }
}
