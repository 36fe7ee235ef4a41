package cn.obbenix.team.v2.repositories

import cn.obbenix.base.pojo.HttpResponse
import cn.obbenix.team.v2.pojo.ApplyCountResult
import cn.obbenix.team.v2.pojo.LeaveApply
import com.zenletor.core.http.NetworkHelper
import retrofit2.http.GET
import retrofit2.http.Query

/** The team's leave requests. The tree names no path for them: these are the stand-in back-end's. */
interface ApplyApi {
    @GET("api/team/apply/count")
    suspend fun applyCount(): HttpResponse<ApplyCountResult>

    @GET("api/team/apply/leave/list")
    suspend fun leaveApplies(@Query("type") type: Int): HttpResponse<List<LeaveApply>>
}

class ApplyRepository {
    private val api by lazy { NetworkHelper.default.create(ApplyApi::class.java) }

    suspend fun applyCount() = api.applyCount()

    suspend fun leaveApplies(type: Int) = api.leaveApplies(type)
}
