package cn.obbenix.setting.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.obbenix.base.BaseViewModel
import cn.obbenix.manager.common.SmsCode
import cn.obbenix.manager.model.api.CommRepository
import cn.obbenix.manager.model.api.CommService
import com.zenletor.core.http.NetworkHelper
import com.zenletor.core.ext.toast
import com.zenletor.core.http.get
import kotlinx.coroutines.launch

/** States of a request as the screens read them; [value] is the back-end's code where it has one. */
enum class LoadState(val value: Int) { LOADING(0), COMPLETE(1), SUCCESS(200), STATE_203(203), FAIL(-1) }

/** Changing the user's mobile number with an SMS code sent to the new number. */
class CommonViewModel : BaseViewModel() {
    private val service = NetworkHelper.default.create(CommService::class.java)

    /** The new number typed. */
    val phoneNumber = MutableLiveData<String>()

    /** The code entered, kept to resubmit once the user confirms. */
    private var code: String? = null

    /** Whether the back-end asks for the picture captcha before it sends a code (status "1"). */
    fun checkCaptcha(onResult: (Boolean) -> Unit, onCancel: () -> Unit) {
        viewModelScope.launch {
            runCatching { service.checkCanSendSms(mapOf("phoneNumber" to phoneNumber.value.orEmpty(), "type" to SmsCode.EDIT_PHONE.getValue())).get() }
                .onSuccess { onResult(it?.get("status") == "1") }.onFailure { it.message.toast(); onCancel() }
        }
    }

    /** Sends the code to the new number, with the captcha's answer when one was solved: emits LOADING, then the number, or COMPLETE when it fails. */
    fun sendSmsCode(ticket: String?, randstr: String?): LiveData<String?> = MutableLiveData<String?>(LoadState.LOADING.value.toString()).also { result ->
        val phone = phoneNumber.value.orEmpty()
        viewModelScope.launch {
            runCatching { CommRepository().sendSmsCode(phone, SmsCode.EDIT_PHONE.getValue(), ticket, randstr).get() }
                .onSuccess { result.value = phone }.onFailure { it.message.toast(); result.value = LoadState.COMPLETE.value.toString() }
        }
    }

    fun updateMobile(code: String): LiveData<Pair<LoadState, String?>> {
        this.code = code
        return update(null)
    }

    /** Submits again with the code the back-end asked to confirm. */
    fun confirmUpdateMobile(state: Int?): LiveData<LoadState> = MutableLiveData<LoadState>().also { result ->
        update(state).observeForever { result.value = it.first }
    }

    private fun update(confirm: Int?) = MutableLiveData<Pair<LoadState, String?>>(LoadState.LOADING to null).also { result ->
        viewModelScope.launch {
            val params = mapOf("phoneNumber" to phoneNumber.value, "code" to code, "confirm" to confirm)
            result.value = runCatching { service.updatePhoneNumber(params) }.fold({
                when (it.code) {
                    LoadState.SUCCESS.value -> LoadState.SUCCESS to null
                    LoadState.STATE_203.value -> LoadState.STATE_203 to it.message
                    else -> LoadState.FAIL to it.message.also { m -> m.toast() }
                }
            }, { LoadState.FAIL to it.message.also { m -> m.toast() } })
            result.value = LoadState.COMPLETE to null
        }
    }
}
