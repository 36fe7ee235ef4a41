/*
 * Runs the login chain. The login attempt's account goes through AccountLogin, any upstream
 * failure goes to LoginErrorHandler, and the resulting codes reach LoginResultCollector.
 */
package cn.obbenix.app.login.models

import cn.obbenix.services.flowex.FlowBinder
import contract.LoginSideEffect
import contract.LoginState
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.timeout
import kotlin.time.Duration.Companion.seconds
import org.orbitmvi.orbit.syntax.Syntax

/**
 * 登录流程处理框架
 * 整合登录逻辑、账号选择和错误处理
 */
public suspend fun LoginFlow(
    intent: Syntax<LoginState, LoginSideEffect>,
    phone: String,
    code: String,
    viewModel: LoginViewModelV2
) {
    // The attempt is limited to 35 seconds. Each account it emits starts its own AccountLogin
    // flow, and flatMapMerge merges their Ints as they arrive.
    FlowBinder.bindFlow {
        viewModel.loginAttempt(phone, code, intent)
    }
        .timeout(35.seconds)
        .flatMapMerge { account ->
            AccountLogin(account, intent, viewModel)
        }
        .catch { e ->
            LoginErrorHandler(e, intent, viewModel)
        }
        .collect(
            LoginResultCollector(intent)
        )
}
