package cn.obbenix.setting.providerservices

import cn.obbenix.setting_services.SettingRepositoryService
import com.zenletor.core.http.HttpResponse
import com.zenletor.core.http.NetworkHelper
import com.zenletor.core.http.get
import retrofit2.http.GET
import retrofit2.http.POST

interface SettingApi {
    @GET("/home/basicStatus")
    suspend fun basicStatus(): HttpResponse<Map<String?, Any>>

    @POST("basic/god/end")
    suspend fun godEnd(): HttpResponse<Any?>
}

/** God mode as the account's basic status reports it, and turning it off. */
class SettingRepositoryServiceImpl : SettingRepositoryService {
    private val api get() = NetworkHelper.default.create(SettingApi::class.java)

    override suspend fun godStatus(): Boolean = api.basicStatus().get()["godMode"] == true

    override suspend fun godEnd() {
        api.godEnd().get()
    }
}

object SettingRepositoryProvider {
    fun create(): SettingRepositoryService = SettingRepositoryServiceImpl()
}
