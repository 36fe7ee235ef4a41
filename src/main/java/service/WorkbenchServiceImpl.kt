package service

import cn.obbenix.base.pojo.HttpResponse
import cn.obbenix.base.pojo.get
import com.zenletor.core.http.NetworkHelper
import retrofit2.http.Body
import retrofit2.http.POST

/** The workbench's collections, kept by the back-end. */
class WorkbenchServiceImpl : WorkbenchService {
    private interface Api {
        @POST("api/collect")
        suspend fun setCollect(@Body params: Map<String, @JvmSuppressWildcards Any>): HttpResponse<Boolean>
    }

    override suspend fun setCollect(collect: Boolean, id: Long, type: String): Boolean? =
        NetworkHelper.default.create(Api::class.java).setCollect(mapOf("collect" to collect, "targetId" to id, "type" to type)).get()
}
