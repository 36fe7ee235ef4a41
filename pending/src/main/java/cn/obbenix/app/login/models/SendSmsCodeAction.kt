package cn.obbenix.app.login.models

import contract.LoginIntent
import contract.LoginState
import org.orbitmvi.orbit.syntax.Syntax

/**
 * 发送短信验证码动作
 *
 * @param intentScope 意图作用域引用
 * @param viewModel 视图模型引用
 * @param mobilePhone 手机号
 * @param type 验证码类型
 * @param ticket 行为验证码Ticket
 * @param randStr 行为验证码RandStr
 */
class SendSmsCodeAction(
    private val intentScope: Syntax<LoginState, LoginIntent>,
    private val viewModel: LoginViewModelV2,
    private val mobilePhone: String,
    private val type: Int,
    private val ticket: String?,
    private val randStr: String?,
) {
    suspend operator fun invoke(): Map<String, String>? {
        // Loading is posted before the repository check, so it appears even when null is returned.
        // This method never hides it.
        intentScope.postSideEffect(LoginIntent.ShowLoading)
        val repo = viewModel.commRepositoryService ?: return null
        return repo.sendSmsCode(mobilePhone, type, ticket, randStr)
    }
}
