/*
 * Handles a failed login by dismissing loading first, then passing the throwable to the view
 * model's error handling.
 */
package cn.obbenix.app.login.models

import contract.LoginSideEffect
import contract.LoginState
import org.orbitmvi.orbit.syntax.Syntax

/**
 * 错误处理
 */
public suspend fun LoginErrorHandler(
    e: Throwable,
    intent: Syntax<LoginState, LoginSideEffect>,
    viewModel: LoginViewModelV2
) {
    intent.postSideEffect(LoginSideEffect.DismissLoading)
    viewModel.handleError(intent, e)
}
