/*
 * Collects login result codes. It dismisses loading for each code and posts LoginSuccess(1) unless
 * the code is -1.
 */
package cn.obbenix.app.login.models

import contract.LoginSideEffect
import contract.LoginState
import kotlinx.coroutines.flow.FlowCollector
import org.orbitmvi.orbit.syntax.Syntax

/**
 * 结果收集器
 */
public class LoginResultCollector(
    private val intent: Syntax<LoginState, LoginSideEffect>
) : FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        handleResult(value)
    }
    
    /**
     * 处理登录结果
     */
    public suspend fun handleResult(result: Int?) {
        // Loading is dismissed before the -1 check, so a null account also clears it.
        intent.postSideEffect(LoginSideEffect.DismissLoading)
        // -1 时不通知登录成功
        if (result == -1) return
        intent.postSideEffect(LoginSideEffect.LoginSuccess(1))
    }
}
