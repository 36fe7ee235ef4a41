/*
 * Logs in with a token through the view model's loginRepository and returns the raw Account
 * response for the caller to check.
 */
package cn.obbenix.app.login.models

import cn.obbenix.app.login.pojo.Account
import cn.obbenix.app.login.repositories.LoginRepository
import cn.obbenix.base.pojo.HttpResponse
import contract.LoginIntent
import contract.LoginState
import org.orbitmvi.orbit.syntax.Syntax

/**
 * Token登录取得器
 *
 * @param token token字符串
 * @param intentScope 意图作用域引用
 * @param viewModel 视图模型引用
 */
class TokenLoginFetcher(
    private val token: String,
    private val intentScope: Syntax<LoginState, LoginIntent>,
    private val viewModel: LoginViewModelV2,
) {
    suspend operator fun invoke(): HttpResponse<Account> {
        // An empty token throws IllegalArgumentException before ShowLoading is posted, so no
        // loading state is left to hide.
        require(token.isNotEmpty()) { "token错误" }
        intentScope.postSideEffect(LoginIntent.ShowLoading)
        val repository: LoginRepository = viewModel.loginRepository
        return repository.loginWithToken(token)
    }
}
