package cn.obbenix.user.viewmodel

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.obbenix.base.BaseViewModel
import cn.obbenix.manager.common.SmsCode
import cn.obbenix.manager.common.manager.UserManager
import cn.obbenix.manager.model.api.CommRepository
import cn.obbenix.user_services.pojo.BankInfo
import com.zenletor.core.http.HttpResponse
import com.zenletor.core.http.NetworkHelper
import com.zenletor.core.http.get
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface BankCardService {
    @GET("basic/cmp/backCardInfoByAcctId")
    suspend fun getBankInfo(): HttpResponse<BankInfo?>

    /** The bank that issues a card number. */
    @GET("basic/bank/cardBin")
    suspend fun getBankByCard(@Query("cardNumber") cardNumber: String): HttpResponse<BankInfo?>

    @POST("basic/cmp/bindBankCard")
    suspend fun bindBankCard(@Body params: Map<String, String?>): HttpResponse<Any>
}

/** The user's bank card, and binding one with an SMS code sent to the user's phone. */
class BankCardViewModel : BaseViewModel() {
    private val service = NetworkHelper.default.create(BankCardService::class.java)
    private val phone = MutableLiveData<String?>()
    private var bankJob: Job? = null

    val loading = MutableLiveData(false)
    val bankInfo = MutableLiveData<BankInfo?>()
    /** The card number typed. */
    val inputCode = MutableLiveData<String>()
    val eyeOpen = MutableLiveData(false)
    val selectedBank = MutableLiveData<BankInfo?>()
    val enabled = MediatorLiveData<Boolean>().apply { addSource(selectedBank) { value = it != null } }

    /** The holder's ID number, shown in full only while the eye is open. */
    val title = MediatorLiveData<String>().apply { addSource(eyeOpen) { value = UserManager.getUser()?.cardNumber?.let { n -> if (it || n.length < 8) n else n.take(4) + "*".repeat(n.length - 8) + n.takeLast(4) } } }

    /** The phone the code is sent to. */
    val subtitle = MediatorLiveData<String>().apply { addSource(phone) { value = it?.replaceRange(3, 7.coerceAtMost(it.length), "****") } }

    val displayName get() = UserManager.getUser()?.realName

    fun phoneNumber() = phone

    fun cardNumber(): LiveData<String> = inputCode

    fun onEyeClick(v: View) {
        eyeOpen.value = eyeOpen.value != true
    }

    fun getCardInfo() {
        loading.value = true
        viewModelScope.launch {
            runCatching { service.getBankInfo().get() }.onSuccess { bankInfo.value = it }.onFailure { applyError(it.message) }
            loading.value = false
        }
    }

    fun loadData() {
        phone.value = UserManager.getUser()?.phoneNumber
    }

    fun onCardNumberChanged(number: String?) {
        bankJob?.cancel()
        if (number == null || number.length < 6) {
            selectedBank.value = null
            return
        }
        bankJob = viewModelScope.launch {
            val bank = runCatching { service.getBankByCard(number).get() }.getOrNull()
            if (isActive) selectedBank.value = bank
        }
    }

    /** Whether the typed number is a card of a known bank. */
    fun verifyState(): LiveData<Boolean> {
        if (selectedBank.value == null) applyError("请输入正确的银行卡号")
        return MutableLiveData(selectedBank.value != null)
    }

    fun sendSmsCode(type: SmsCode, onSent: (String?) -> Unit) {
        val number = phone.value ?: return
        viewModelScope.launch {
            runCatching { CommRepository().sendSmsCode(number, type.getValue()).get() }.onSuccess { onSent(number) }.onFailure { applyError(it.message) }
        }
    }

    /** Binds the typed card with the code; false (and the error shown) when the back-end refuses it. */
    fun verifySmsCode(code: String): LiveData<Boolean> = MutableLiveData<Boolean>().also { result ->
        viewModelScope.launch {
            runCatching { service.bindBankCard(mapOf("bankNumber" to inputCode.value, "code" to code)).get() }
                .onSuccess { result.value = true }.onFailure { applyError(it.message); result.value = false }
        }
    }
}
