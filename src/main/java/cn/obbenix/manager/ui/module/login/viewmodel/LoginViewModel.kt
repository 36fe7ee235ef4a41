/*
 * Runs the login screen's sign-in and profile requests, each exposed as a LiveData whose coroutine
 * block calls a lazily built repository and emits the outcome. Every block reports progress
 * through the inherited applyLoading, applySuccess and applyError calls, and exceptions are shown
 * with toast.
 */
package cn.obbenix.manager.ui.module.login.viewmodel

import androidx.lifecycle.liveData

import cn.obbenix.app.login.models.LoginHistoryViewModel

import cn.obbenix.manager.model.api.LoginRepository
import cn.obbenix.manager.model.api.UserRepository
import cn.obbenix.manager.ui.module.common.viewmodel.CommonViewModel

import com.zenletor.core.ext.toast
import com.zenletor.core.http.get

class LoginViewModel : CommonViewModel() {

    private val loginRepos by lazy { LoginRepository() }

    private val userRepos by lazy { UserRepository() }

    /**
     * 根据验证码登录
     */
    fun loginBySmsCode(code: String) = liveData {
        try {
            // A blank code makes require throw, so the catch below toasts the message and emits
            // false.
            require(code.isNotEmpty()) { "请输入验证码" }
            applyLoading()
            // phone must already hold a value or !! throws into the catch. A null result leaves
            // the block in the error state with nothing emitted.
            loginRepos.loginBySmsCode(phone.value!!, code).get() ?: run {
                applyError()
                return@liveData
            }
            // The phone is recorded in login history only after the request returned a non-null
            // result.
            LoginHistoryViewModel.record(phone.value!!)
            emit(true)
            applySuccess()
        } catch (e: Exception) {
            e.toast()
            emit(false)
            applyError()
        }
    }

    /**
     * Follows the SMS flow, but records no login history.
     */
    fun loginByOneKey(token: String) = liveData {
        try {
            require(token.isNotEmpty()) { "token错误" }
            applyLoading()
            loginRepos.loginByOneKey(token).get() ?: run {
                applyError()
                return@liveData
            }
            emit(true)
            applySuccess()
        } catch (e: Exception) {
            e.toast()
            emit(false)
            applyError()
        }
    }

    /**
     * 获取用户信息
     */
    fun getUserInfo() = liveData {
        try {
            applyLoading()
            val user = userRepos.getUserInfo().get() ?: run {
                applyError()
                return@liveData
            }
            emit(user)
            applySuccess()
        } catch (e: Exception) {
            // Unlike the login flows, failure emits nothing, so observers only see applyError.
            e.toast()
            applyError()
        }
    }
}
