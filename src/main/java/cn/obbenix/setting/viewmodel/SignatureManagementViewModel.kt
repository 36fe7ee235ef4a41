package cn.obbenix.setting.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.obbenix.base.BaseViewModel
import com.zenletor.core.http.HttpResponse
import com.zenletor.core.http.NetworkHelper
import com.zenletor.core.ext.toast
import com.zenletor.core.http.get
import kotlinx.coroutines.launch
import retrofit2.http.GET

interface SignatureService {
    /** The URL of the user's saved signature. */
    @GET("basic/cmp/signature")
    suspend fun getSignature(): HttpResponse<String?>
}

/** The user's saved signature. */
class SignatureManagementViewModel : BaseViewModel() {
    val signatureUrl = MutableLiveData<String?>()

    fun refresh() {
        viewModelScope.launch {
            runCatching { NetworkHelper.default.create(SignatureService::class.java).getSignature().get() }
                .onSuccess { signatureUrl.value = it }.onFailure { it.message.toast() }
        }
    }
}
