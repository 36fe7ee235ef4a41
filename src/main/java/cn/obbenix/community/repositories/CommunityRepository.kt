package cn.obbenix.community.repositories

import cn.obbenix.base.pojo.HttpResponse
import cn.obbenix.community.pojo.AchieveBean
import cn.obbenix.community.pojo.CommunityBean
import com.zenletor.core.http.NetworkHelper
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CommunityApi {
    @GET("api/community/person/info")
    suspend fun getPersonalInfo(@Query("personId") personId: Long?): HttpResponse<CommunityBean.PersonalInfoVO>

    @POST("api/community/person/update")
    suspend fun updateProfile(@Body dto: Map<String, @JvmSuppressWildcards Any>): HttpResponse<Boolean>

    @GET("api/community/achieve/detail")
    suspend fun getAchieveDetail(@Query("achieveId") achieveId: Long): HttpResponse<AchieveBean>

    @GET("api/community/achieve/list")
    suspend fun getAchieveList(@Query("personId") personId: Long): HttpResponse<List<AchieveBean>>

    @GET("api/community/achieve/touch")
    suspend fun getAchieveByTouchChannel(@Query("touchChannel") touchChannel: Int): HttpResponse<AchieveBean>
}

/** The community's data from the back-end. */
class CommunityRepository {
    private val api by lazy { NetworkHelper.default.create(CommunityApi::class.java) }

    suspend fun getPersonalInfo(personId: Long?) = api.getPersonalInfo(personId)

    suspend fun updateProfile(dto: Map<String, Any>) = api.updateProfile(dto)

    suspend fun getAchieveDetail(achieveId: Long) = api.getAchieveDetail(achieveId)

    suspend fun getAchieveList(personId: Long) = api.getAchieveList(personId)

    suspend fun getAchieveByTouchChannel(touchChannel: Int) = api.getAchieveByTouchChannel(touchChannel)
}
