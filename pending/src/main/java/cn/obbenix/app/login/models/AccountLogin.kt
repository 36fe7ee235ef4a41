/*
 * Turns the account chosen at login into an Int flow. A null account yields a single -1; otherwise
 * the account selection is posted and the view model's account retry is requested, limited to 35
 * seconds.
 */
package cn.obbenix.app.login.models

import cn.obbenix.app.login.pojo.Account
import cn.obbenix.services.flowex.FlowBinder
import contract.LoginSideEffect
import contract.LoginState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.timeout
import kotlin.time.Duration.Companion.seconds
import org.orbitmvi.orbit.syntax.Syntax

/**
 * 账号选择处理
 */
public suspend fun AccountLogin(
    account: Account?,
    intent: Syntax<LoginState, LoginSideEffect>,
    viewModel: LoginViewModelV2
): Flow<Int> {
    if (account == null) {
        // The -1 tells LoginResultCollector to skip the success notice.
        return flow { emit(-1) }
    }
    intent.postSideEffect(LoginSideEffect.SelectAccount(account))
    return FlowBinder.requestFlow {
        viewModel.accountRetry()
    }.timeout(35.seconds)
}
