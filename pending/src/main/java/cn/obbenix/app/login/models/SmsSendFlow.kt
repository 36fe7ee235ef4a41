/*
 * Starts SMS sending. The precheck status goes to SmsStatusCollector, and precheck errors go to
 * SmsErrorHandler, so a failed precheck emits nothing to the collector.
 */
package cn.obbenix.app.login.models

import cn.obbenix.services.AppConfig
import cn.obbenix.services.flowex.FlowBinder
import contract.LoginSideEffect
import contract.LoginState
import kotlinx.coroutines.flow.catch
import org.orbitmvi.orbit.syntax.Syntax
import sms.SmsType

/**
 * 短信发送流程处理框架
 * 整合前置校验、状态处理和错误处理
 */
public suspend fun SmsSendFlow(
    intent: Syntax<LoginState, LoginSideEffect>,
    phone: String,
    viewModel: LoginViewModelV2,
    reSend: Boolean
) {
    // The app config picks the SMS type, which is passed to both the precheck and the send step.
    val smsType =
        if (AppConfig.isLoginApp()) SmsType.LOGIN_APP else SmsType.GENERAL
    FlowBinder.requestFlow {
        SmsPrecheck(phone, viewModel, smsType)
    }
        .catch { e -> SmsErrorHandler(e, intent) }
        .collect(
            SmsStatusCollector(intent, phone, reSend, viewModel, smsType)
        )
}
