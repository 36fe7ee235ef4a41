package repository

import base.BaseRepository
import cn.obbenix.base.pojo.HttpResponse
import cn.obbenix.frame.pojo.ListBeanWrapper
import cn.obbenix.frame.pojo.Member
import network.ServiceCreator
import retrofit2.http.Body
import retrofit2.http.POST

/** The members of a department (a path of ours: the app names none). */
interface FrameApi {
    @POST("/yoke/webApi/cmp/department/members")
    suspend fun getNodeMemberList(@Body params: Any): HttpResponse<ListBeanWrapper<Member>?>
}

class FrameRepository : BaseRepository() {
    private val api by lazy { ServiceCreator.create(FrameApi::class.java) }

    suspend fun getNodeMemberList(params: Map<String, Any>) = api.getNodeMemberList(params)
}
