package cn.obbenix.job_hunting.repositories

import cn.obbenix.base.pojo.HttpResponse
import cn.obbenix.job_hunting.pojo.ConditionBean
import cn.obbenix.job_hunting.pojo.FindJobWrapper
import cn.obbenix.job_hunting.pojo.WorkerCard
import com.zenletor.core.http.NetworkHelper
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface RecruitApi {
    @POST("api/job/worker/search")
    suspend fun searchWorkers(@Body params: Map<String, @JvmSuppressWildcards Any>): HttpResponse<FindJobWrapper<WorkerCard>>

    @GET("api/job/support")
    suspend fun getSupport(): HttpResponse<Map<String, Any?>>

    @GET("api/job/dictionaries")
    suspend fun getDictionaries(@Query("keys") keys: String): HttpResponse<Map<String, List<String>>>

    /** Filter conditions of the worker (general), job or team lists. */
    @GET("api/job/conditions")
    suspend fun getConditions(@Query("type") type: String): HttpResponse<List<ConditionBean>>
}

/**
 * Recruiting and job hunting data from the back-end.
 */
class RecruitRepository {
    private val api by lazy { NetworkHelper.default.create(RecruitApi::class.java) }

    suspend fun searchWorkers(params: Map<String, Any>) = api.searchWorkers(params)

    suspend fun getSupport() = api.getSupport()

    suspend fun getDictionaries(keys: String) = api.getDictionaries(keys)

    suspend fun getConditions() = api.getConditions("WORKER")

    suspend fun getJobConditions() = api.getConditions("JOB")

    suspend fun getTeamConditions() = api.getConditions("TEAM")
}
