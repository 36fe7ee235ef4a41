/*
 * Turns each raw phone-info string into a PhoneLogin side effect. The view model parses the
 * string, and when the parsed carrier is empty the shanYanService SDK is asked for the operator
 * type instead.
 */
package cn.obbenix.app.login.models

import androidx.fragment.app.FragmentActivity
import contract.LoginIntent
import contract.LoginState
import kotlinx.coroutines.flow.FlowCollector
import org.orbitmvi.orbit.syntax.Syntax

/**
 * 手机信息收集器
 */
class PhoneInfoCollector(
    private val viewModel: LoginViewModelV2,
    private val intentScope: Syntax<LoginState, LoginIntent>,
    private val fragmentActivity: FragmentActivity,
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        emitPhoneInfo(value)
    }

    private suspend fun emitPhoneInfo(value: String) {
        val phoneInfo = viewModel.parsePhoneInfo(value)
        var carrier = phoneInfo.operatorType
        // 解析结果没有运营商时，向SDK查询
        if (carrier.isEmpty()) {
            val service = viewModel.shanYanService
            // A null service or a null answer leaves the carrier as an empty string, so PhoneLogin
            // is still posted.
            carrier = service?.getOperatorType(fragmentActivity) ?: ""
        }
        intentScope.postSideEffect(
            LoginIntent.PhoneLogin(
                phoneInfo.token,
                carrier,
                phoneInfo.code,
                phoneInfo.message,
            )
        )
    }
}
