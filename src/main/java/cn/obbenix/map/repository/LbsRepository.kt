package cn.obbenix.map.repository

import cn.obbenix.map_services.pojo.LBASConfigData
import cn.obbenix.map_services.pojo.MapResultBean
import com.zenletor.core.http.HttpResponse
import com.zenletor.core.http.NetworkHelper
import retrofit2.http.Body
import retrofit2.http.POST

object LbsRepository {

    private interface Api {
        @POST("lbs/config")
        suspend fun getLbsLocationConfig(@Body params: Map<String, String?>): HttpResponse<LBASConfigData>

        @POST("lbs/authStatus")
        suspend fun uploadAuthStatus(@Body params: Map<String, @JvmSuppressWildcards Any>): HttpResponse<Any?>

        @POST("lbs/poi/search")
        suspend fun searchPlaces(@Body params: Map<String, String?>): HttpResponse<List<MapResultBean>>
    }

    private val service by lazy { NetworkHelper.default.create(Api::class.java) }

    /** The upload config of the city, null when the back-end has none. */
    suspend fun getLbsLocationConfig(params: Map<String, String?>) = service.getLbsLocationConfig(params).data

    suspend fun uploadAuthStatus(params: Map<String, Any>) = service.uploadAuthStatus(params)

    /** The places whose names hold the keyword, in the city of the cityCode when one is given (the place picker's search). */
    suspend fun searchPlaces(params: Map<String, String?>) = service.searchPlaces(params).data
}
