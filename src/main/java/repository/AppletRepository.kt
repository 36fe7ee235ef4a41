package repository

import cn.obbenix.applets.pojo.Bench
import com.zenletor.core.http.HttpResponse
import com.zenletor.core.http.NetworkHelper
import retrofit2.http.GET
import retrofit2.http.Query

class AppletRepository {

    private interface Api {
        @GET("basic/microApp/appList")
        suspend fun getBench(): HttpResponse<Bench>

        @GET("basic/microApp/check")
        suspend fun checkApplet(@Query("appId") appId: String, @Query("type") type: String): HttpResponse<Bench.App.AppItem>
    }

    private val service = NetworkHelper.default.create(Api::class.java)

    suspend fun getBench() = service.getBench()

    suspend fun checkApplet(appId: String, type: String) = service.checkApplet(appId, type)
}
