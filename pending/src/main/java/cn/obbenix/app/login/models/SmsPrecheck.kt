/*
 * Validates the phone before sending an SMS, then asks the common service whether sending is
 * allowed. The result is null when commService is null.
 */
package cn.obbenix.app.login.models

import cn.obbenix.common_services.pojo.SmsCodeStatus
import sms.SmsType
import util.PhoneUtils

/**
 * 短信发送前置校验
 */
public suspend fun SmsPrecheck(
    phone: String?,
    viewModel: LoginViewModelV2,
    smsType: SmsType
): SmsCodeStatus? {
    if (phone.isNullOrEmpty() || !PhoneUtils.isPhoneNumber(phone)) {
        throw IllegalArgumentException("请输入正确的手机号")
    }
    return viewModel.commService
        ?.checkCanSendSms(phone, smsType.type)
}
