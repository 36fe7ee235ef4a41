package repository

import cn.obbenix.applets.pojo.Bench
import com.zenletor.core.http.HttpResponse
import com.zenletor.core.http.NetworkHelper
import retrofit2.http.GET

class AppletRepository {

    private interface Api {
        @GET("basic/microApp/appList")
        suspend fun getBench(): HttpResponse<Bench>
    }

    private val service = NetworkHelper.default.create(Api::class.java)

    suspend fun getBench() = service.getBench()
}
