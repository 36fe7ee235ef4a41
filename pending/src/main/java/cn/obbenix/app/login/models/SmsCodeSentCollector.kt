/*
 * Receives the send result string for one phone number. It hides loading, then posts SmsCodeSent
 * carrying the number, that string and the child-account flag.
 */
package cn.obbenix.app.login.models

import contract.LoginIntent
import contract.LoginState
import kotlinx.coroutines.flow.FlowCollector
import org.orbitmvi.orbit.syntax.Syntax

/**
 * 短信验证码发送完成收集器
 *
 * @param intentScope Intent执行区块引用
 * @param mobilePhone 手机号
 * @param isChildAccount 是否子账号
 */
class SmsCodeSentCollector(
    private val intentScope: Syntax<LoginState, LoginIntent>,
    private val mobilePhone: String,
    private val isChildAccount: Boolean,
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        emitSmsCode(value)
    }

    private suspend fun emitSmsCode(value: String) {
        // HideLoading is posted first so the UI leaves the loading state before it reacts to
        // SmsCodeSent.
        intentScope.postSideEffect(LoginIntent.HideLoading)
// 通知短信验证码已发送
        intentScope.postSideEffect(
            LoginIntent.SmsCodeSent(
                mobilePhone,
                value,
                isChildAccount
            )
        )
    }
}
