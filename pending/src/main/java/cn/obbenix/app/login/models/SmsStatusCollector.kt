/*
 * After the precheck, decides whether the SMS is sent directly or a captcha is shown first. Phone,
 * resend flag and SMS type are carried into that step.
 */
package cn.obbenix.app.login.models

import cn.obbenix.common_services.pojo.SmsCodeStatus
import contract.LoginSideEffect
import contract.LoginState
import kotlinx.coroutines.flow.FlowCollector
import org.orbitmvi.orbit.syntax.Syntax
import sms.SmsType

/**
 * 发送状态收集处理
 */
public class SmsStatusCollector(
    private val intent: Syntax<LoginState, LoginSideEffect>,
    private val phone: String,
    private val reSend: Boolean,
    private val viewModel: LoginViewModelV2,
    private val smsType: SmsType
) : FlowCollector<SmsCodeStatus?> {
    override suspend fun emit(value: SmsCodeStatus?) {
        handleSmsStatus(value)
    }
    
    /**
     * 处理发送状态
     */
    public suspend fun handleSmsStatus(status: SmsCodeStatus?) {
        // Only an explicit false sends at once; a null status or an enabled captcha shows the
        // captcha. For example, a null status gives null == false, which is false.
        if (status?.isEnableCaptcha() == false) {
            viewModel.sendSms(intent, phone, smsType.type, reSend)
        } else {
            intent.postSideEffect(LoginSideEffect.ShowCaptcha(phone, reSend))
        }
    }
}
