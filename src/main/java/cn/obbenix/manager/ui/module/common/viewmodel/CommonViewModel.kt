/*
 * Phone-number flows for SMS codes: each operation returns a LiveData whose block runs once it is
 * observed. The block reads the shared phone value, validates it, marks loading, calls the
 * repository and then marks success or error. Any exception is shown as a toast and ends in the
 * error state.
 */
package cn.obbenix.manager.ui.module.common.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import cn.obbenix.manager.BuildConfig
import cn.obbenix.manager.common.SmsCode
import cn.obbenix.manager.model.api.CommRepository
import com.zenletor.core.ext.isPhone
import com.zenletor.core.ext.toast
import com.zenletor.core.http.get
import com.zenletor.core.viewmodel.BaseViewModel

open class CommonViewModel : BaseViewModel() {
    private val commRepos by lazy {
        CommRepository()
    }

    /**
     * All three operations read this shared input, so it must be set before their LiveData is
     * observed.
     */
    val phone: MutableLiveData<String> by lazy { MutableLiveData<String>() }

    /**
     * 发送验证码
     * @return LiveData<String>
     */
    fun sendSmsCode(code: SmsCode) = liveData {
        try {
            // A failed check throws before applyLoading, so the state goes straight to error with
            // no loading step.
            val tel = phone.value.run {
                if (isPhone().not() || isNullOrEmpty()) {
                    throw IllegalArgumentException("请输入正确的手机号")
                }
                applyLoading()
                this
            }
            // A null response ends the block here in the error state without emitting anything.
            val result = commRepos.sendSmsCode(tel, code.getValue()).get() ?: run {
                applyError()
                return@liveData
            }
            emit(tel)
            applySuccess()
            // Only debug builds toast the response's "code" entry.
            if (BuildConfig.DEBUG) result["code"].toast()
        } catch (e: Exception) {
            e.toast()
            applyError()
        }
    }


    /**
     * 验证验证码
     * @param phoneCode String
     * @return LiveData<Boolean>
     */
    fun verifyCode(code: SmsCode, phoneCode: String) = liveData {
        try {
            val tel = phone.value.run {
                if (isPhone().not() || isNullOrEmpty()) {
                    throw IllegalArgumentException("请输入正确的手机号")
                }
                applyLoading()
                this
            }
            // The response body is discarded. Success is reached only if get() returns without
            // throwing.
            commRepos.verifyCode(tel, code.getValue(), phoneCode).get()
            emit(true)
            applySuccess()
        } catch (e: Exception) {
            // Unlike the other two operations, verifyCode emits a value on failure too, so an
            // observer gets either true or false.
            emit(false)
            e.toast()
            applyError()
        }
    }

    /**
     * 修改手机号
     * @param code String
     * @return LiveData<Boolean>
     */
    fun updatePhoneNumber(code: String) = liveData {
        try {
            val tel = phone.value.run {
                if (isPhone().not() || isNullOrEmpty()) {
                    throw IllegalArgumentException("请输入正确的手机号")
                }
                applyLoading()
                this
            }
            commRepos.updatePhoneNumber(tel, code).get()
            emit(true)
            applySuccess()
        } catch (e: Exception) {
            // Nothing is emitted on failure, so an observer only ever receives true.
            e.toast()
            applyError()
        }
    }
}
