package repository

import base.BaseRepository
import cn.obbenix.base.pojo.HttpResponse
import cn.obbenix.frame.pojo.MemberPosts
import cn.obbenix.frame.pojo.MemberRole
import network.ServiceCreator
import retrofit2.http.Body
import retrofit2.http.POST

/** A member's posts, roles and their change (paths of ours: the app names none). */
interface MemberApi {
    @POST("/yoke/webApi/cmp/member/posts")
    suspend fun getPosts(@Body params: Any): HttpResponse<List<MemberPosts>?>

    @POST("/yoke/webApi/cmp/member/roles")
    suspend fun getRoles(@Body params: Any): HttpResponse<List<MemberRole>?>

    @POST("/yoke/webApi/cmp/member/update")
    suspend fun updateMember(@Body params: Any): HttpResponse<Any>
}

class MemberRepository : BaseRepository() {
    private val api by lazy { ServiceCreator.create(MemberApi::class.java) }

    suspend fun getPosts(unitId: Long?) = api.getPosts(mapOf("unitId" to unitId))

    suspend fun getRoles(unitId: Long?) = api.getRoles(mapOf("unitId" to unitId))

    suspend fun updateMember(params: Map<String, Any?>) = api.updateMember(params)
}
