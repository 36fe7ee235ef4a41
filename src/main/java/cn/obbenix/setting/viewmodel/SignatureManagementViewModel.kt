package cn.obbenix.setting.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.obbenix.base.BaseViewModel
import com.zenletor.core.http.HttpResponse
import com.zenletor.core.http.NetworkHelper
import com.zenletor.core.ext.toast
import com.zenletor.core.http.get
import cn.obbenix.oss_services.OssEngineService
import cn.obbenix.services.ServiceLocator
import cn.obbenix.user_services.services.UserRepositoryService
import kotlinx.coroutines.launch
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface SignatureService {
    /** The URL of the user's saved signature. */
    @GET("basic/cmp/signature")
    suspend fun getSignature(): HttpResponse<String?>

    /** Keeps [url] as the user's signature (a path of the stand-in back-end: the app names none). */
    @FormUrlEncoded
    @POST("basic/cmp/signature")
    suspend fun saveSignature(@Field("url") url: String): HttpResponse<Any?>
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

/** Signing: the picture goes up through the app's OSS upload, its address is saved as the signature and the user is reloaded. */
class SignatureViewModel : BaseViewModel() {
    val signatureUrl = MutableLiveData<String>()

    fun save(path: String) {
        viewModelScope.launch {
            runCatching {
                val url = ServiceLocator.getInstance().getService(OssEngineService::class.java)?.uploadImage(path, "signature") {} ?: error("上传失败")
                NetworkHelper.default.create(SignatureService::class.java).saveSignature(url).get()
                ServiceLocator.getInstance().getService(UserRepositoryService::class.java)?.fetchUser()
                url
            }.onSuccess { signatureUrl.value = it }.onFailure { it.message.toast() }
        }
    }
}
