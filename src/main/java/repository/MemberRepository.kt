package repository

import base.BaseRepository
import cn.obbenix.base.pojo.HttpResponse
import cn.obbenix.frame.pojo.JobInfoBean
import cn.obbenix.frame.pojo.Member
import cn.obbenix.frame.pojo.MemberPosts
import cn.obbenix.frame.pojo.MemberRole
import cn.obbenix.frame.pojo.ProjectResumesBean
import network.ServiceCreator
import retrofit2.http.Body
import retrofit2.http.POST

/** A member, its projects, job, posts and roles, their change and its removal (paths of ours: the app names none). */
interface MemberApi {
    @POST("/yoke/webApi/cmp/member/posts")
    suspend fun getPosts(@Body params: Any): HttpResponse<List<MemberPosts>?>

    @POST("/yoke/webApi/cmp/member/roles")
    suspend fun getRoles(@Body params: Any): HttpResponse<List<MemberRole>?>

    @POST("/yoke/webApi/cmp/member/update")
    suspend fun updateMember(@Body params: Any): HttpResponse<Any>

    @POST("/yoke/webApi/cmp/member/detail")
    suspend fun getMember(@Body params: Any): HttpResponse<Member>

    @POST("/yoke/webApi/cmp/member/project-resumes")
    suspend fun getProjectResumes(@Body params: Any): HttpResponse<List<ProjectResumesBean>?>

    @POST("/yoke/webApi/cmp/member/job-info")
    suspend fun getJobInfo(@Body params: Any): HttpResponse<List<JobInfoBean>?>

    @POST("/yoke/webApi/cmp/member/remove")
    suspend fun removeMember(@Body params: Any): HttpResponse<Any>
}

class MemberRepository : BaseRepository() {
    private val api by lazy { ServiceCreator.create(MemberApi::class.java) }

    suspend fun getPosts(unitId: Long?) = api.getPosts(mapOf("unitId" to unitId))

    suspend fun getRoles(unitId: Long?) = api.getRoles(mapOf("unitId" to unitId))

    suspend fun updateMember(params: Map<String, Any?>) = api.updateMember(params)

    suspend fun getMember(memberId: Long) = api.getMember(mapOf("id" to memberId))

    suspend fun getProjectResumes(params: Map<String, Any?>) = api.getProjectResumes(params)

    suspend fun getJobInfo(params: Map<String, Any?>) = api.getJobInfo(params)

    suspend fun removeMember(params: Map<String, Any?>) = api.removeMember(params)
}
