package cn.obbenix.job_hunting.repositories

import cn.obbenix.base.pojo.HttpResponse
import cn.obbenix.job_hunting.pojo.BannerWrapper
import cn.obbenix.job_hunting.pojo.BrowseCountBean
import cn.obbenix.job_hunting.pojo.ConditionBean
import cn.obbenix.job_hunting.pojo.FindJobWrapper
import cn.obbenix.job_hunting.pojo.JobInviteBean
import cn.obbenix.job_hunting.pojo.JobDetailBean
import cn.obbenix.job_hunting.pojo.TeamSearchBean
import cn.obbenix.job_hunting.pojo.TeamDetail
import cn.obbenix.job_hunting.pojo.RecruitPerson
import cn.obbenix.job_hunting.pojo.TeamProjectPage
import cn.obbenix.job_hunting.pojo.TeamRecruitPage
import cn.obbenix.job_hunting.pojo.MyRecruitBean
import cn.obbenix.job_hunting.pojo.PlatformRecommendBean
import cn.obbenix.job_hunting.pojo.ProjectTypeBean
import cn.obbenix.job_hunting.pojo.SaveHuntCardCode
import cn.obbenix.job_hunting.pojo.PlatformUpsertBean
import cn.obbenix.job_hunting.pojo.PublishRecruitResultBean
import cn.obbenix.job_hunting.pojo.Recruit
import cn.obbenix.job_hunting.pojo.RecruitBean
import cn.obbenix.job_hunting.pojo.RecruitDetailBean
import cn.obbenix.job_hunting.pojo.JobTemplateBean
import cn.obbenix.job_hunting.pojo.OptionBean
import cn.obbenix.job_hunting.pojo.ProjectInfoBean
import cn.obbenix.job_hunting.pojo.RecruitInfoBean
import cn.obbenix.job_hunting.pojo.RecruitJobProfession
import cn.obbenix.job_hunting.pojo.WorkTypeDetailBean
import cn.obbenix.job_hunting.pojo.WorkerCard
import cn.obbenix.job_hunting.pojo.PerfectFindJobs
import cn.obbenix.job_hunting.pojo.WorkerCardDetail
import com.zenletor.core.http.NetworkHelper
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface RecruitApi {
    @POST("api/job/worker/search")
    suspend fun searchWorkers(@Body params: Map<String, @JvmSuppressWildcards Any>): HttpResponse<FindJobWrapper<WorkerCard>>

    /** Published jobs; filter conditions come flattened as opts[i].key / opts[i].codes. */
    @GET("api/job/search")
    suspend fun searchJobs(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): HttpResponse<FindJobWrapper<Recruit>>

    @GET("api/job/recruit/mine")
    suspend fun getMyRecruits(@Query("pageNum") pageNum: Int): HttpResponse<FindJobWrapper<MyRecruitBean>>

    @GET("api/job/support")
    suspend fun getSupport(): HttpResponse<Map<String, Any?>>

    @GET("api/job/dictionaries")
    suspend fun getDictionaries(@Query("keys") keys: String): HttpResponse<Map<String, List<String>>>

    /** Filter conditions of the worker (general), job or team lists. */
    @GET("api/job/conditions")
    suspend fun getConditions(@Query("type") type: String): HttpResponse<List<ConditionBean>>

    @GET("api/job/recruit/detail")
    suspend fun getRecruitDetail(@Query("recruitId") recruitId: Long): HttpResponse<RecruitDetailBean>

    @GET("api/job/recruit/detail")
    suspend fun getJobDetail(@Query("jobId") jobId: Long): HttpResponse<RecruitDetailBean>

    /** Releases the jobs held until the publisher's real-name check passed. */
    @POST("api/job/recruit/remind")
    suspend fun remind(@Body params: Map<String, @JvmSuppressWildcards Any>): HttpResponse<Any>

    @GET("api/job/options")
    suspend fun getOptions(@Query("keys") keys: String): HttpResponse<List<OptionBean>>

    @GET("api/job/projects")
    suspend fun getProjects(): HttpResponse<List<ProjectInfoBean>>

    @POST("api/job/recruit/info")
    suspend fun saveRecruitInfo(@Body bean: RecruitInfoBean): HttpResponse<Any>

    @GET("api/job/templates")
    suspend fun getJobTemplates(): HttpResponse<List<JobTemplateBean>>

    @GET("api/job/professions")
    suspend fun getWorkTypes(@Query("limit") limit: Int): HttpResponse<List<RecruitJobProfession>>

    @POST("api/job/profession/units")
    suspend fun getProfessionUnits(@Body profession: RecruitJobProfession): HttpResponse<List<String>>

    @GET("api/job/profession/detail")
    suspend fun getWorkTypeDetail(@Query("professionId") professionId: Long): HttpResponse<WorkTypeDetailBean>

    @GET("api/job/recruit/publishStatus")
    suspend fun getPublishStatus(): HttpResponse<Any>

    @POST("api/job/sensitive/check")
    suspend fun checkSensitiveWords(@Body words: Map<String, String>): HttpResponse<Map<String, Boolean>>

    @POST("api/job/recruit/publish")
    suspend fun publishRecruit(@Body bean: RecruitBean): HttpResponse<PublishRecruitResultBean>

    @POST("api/job/close")
    suspend fun closeJobs(@Body params: Map<String, @JvmSuppressWildcards Any>): HttpResponse<Any>

    @POST("api/job/platform/recommend")
    suspend fun fetchPlatformRecommendations(@Body params: Map<String, @JvmSuppressWildcards Any?>): HttpResponse<PlatformRecommendBean>

    @POST("api/job/platform/upsert")
    suspend fun upsertPlatform(@Body params: Map<String, @JvmSuppressWildcards Any>): HttpResponse<PlatformUpsertBean>

    /** Removes the card's certificate of that name; the answer is the card's certificates left. */
    @POST("api/job/worker/card/certificate/delete")
    suspend fun deleteCertificate(@Body params: Map<String, String>): HttpResponse<List<String>>

    @GET("api/job/worker/card")
    suspend fun getWorkerCard(@Query("cardId") cardId: String?): HttpResponse<WorkerCard>

    @POST("api/job/worker/card/save")
    suspend fun saveHuntCard(@Body params: Map<String, @JvmSuppressWildcards Any?>): HttpResponse<SaveHuntCardCode>

    @GET("api/job/projectTypes")
    suspend fun getProjectTypes(): HttpResponse<List<ProjectTypeBean>>

    @POST("api/job/profession/submit")
    suspend fun submitProfession(@Body profession: RecruitJobProfession): HttpResponse<Boolean>

    @GET("api/job/banners")
    suspend fun getBanners(): HttpResponse<BannerWrapper>

    @GET("api/job/browse/count")
    suspend fun getBrowseCount(): HttpResponse<BrowseCountBean>

    @POST("api/job/worker/huntStatus")
    suspend fun setHuntStatus(@Body params: Map<String, @JvmSuppressWildcards Any>): HttpResponse<Any>

    @POST("api/job/team/search")
    suspend fun searchTeams(@Body params: Map<String, @JvmSuppressWildcards Any>): HttpResponse<TeamSearchBean>

    @POST("api/job/invite")
    suspend fun inviteWorkers(@Body params: Map<String, @JvmSuppressWildcards Any>): HttpResponse<JobInviteBean>

    @GET("api/job/team/detail")
    suspend fun getTeamDetail(@Query("teamId") teamId: Long): HttpResponse<TeamDetail>

    @GET("api/job/team/recruits")
    suspend fun getTeamRecruits(@Query("pageNum") pageNum: Int, @Query("teamId") teamId: Long, @Query("personId") personId: Long): HttpResponse<TeamRecruitPage>

    @GET("api/job/team/projects")
    suspend fun getTeamProjects(@Query("pageNum") pageNum: Int, @Query("teamId") teamId: Long): HttpResponse<TeamProjectPage>

    @POST("api/job/team/follow")
    suspend fun follow(@Body params: Map<String, @JvmSuppressWildcards Any>): HttpResponse<Boolean>

    @GET("api/job/recruiter/jobs")
    suspend fun fetchRecruiter(@Query("pageNum") pageNum: Int, @Query("jobId") jobId: Long, @Query("personId") personId: Long): HttpResponse<TeamRecruitPage>

    @GET("api/job/recruiter/person")
    suspend fun fetchRecruitPerson(@Query("personId") personId: String?): HttpResponse<RecruitPerson>

    @GET("api/job/detail")
    suspend fun getJobDetails(@Query("jobId") jobId: Long, @Query("pageType") pageType: Int, @Query("workerPersonId") workerPersonId: Long, @Query("jobVersion") jobVersion: Long): HttpResponse<JobDetailBean>

    @POST("api/job/collect")
    suspend fun collectJob(@Body params: Map<String, @JvmSuppressWildcards Any>): HttpResponse<Boolean>

    @GET("api/job/person/phone")
    suspend fun getPhone(@Query("personId") personId: Long): HttpResponse<String>

    @POST("api/job/worker/expectJobs")
    suspend fun submitExpectJobs(@Body params: Map<String, @JvmSuppressWildcards Any>): HttpResponse<Any>

    @POST("api/job/worker/card/project/delete")
    suspend fun deleteProjectExperience(@Body params: Map<String, String>): HttpResponse<Any>
    @GET("api/job/worker/card/detail")
    suspend fun getCardDetail(@Query("huntCardId") huntCardId: Long): HttpResponse<WorkerCardDetail>

    @POST("api/job/worker/card/huntStatus")
    suspend fun updateHuntStatus(@Body params: Map<String, @JvmSuppressWildcards Any>): HttpResponse<Any>
}

/**
 * Recruiting and job hunting data from the back-end.
 */
class RecruitRepository {
    private val api by lazy { NetworkHelper.default.create(RecruitApi::class.java) }

    suspend fun searchWorkers(params: Map<String, Any>) = api.searchWorkers(params)

    suspend fun searchJobs(params: Map<String, Any>) = api.searchJobs(params)

    suspend fun getMyRecruits(page: Int) = api.getMyRecruits(page)

    suspend fun getSupport() = api.getSupport()

    suspend fun getDictionaries(keys: String) = api.getDictionaries(keys)

    suspend fun getConditions() = api.getConditions("WORKER")

    suspend fun getJobConditions() = api.getConditions("JOB")

    suspend fun getTeamConditions() = api.getConditions("TEAM")

    suspend fun getRecruitDetail(recruitId: Long) = api.getRecruitDetail(recruitId)

    suspend fun getJobDetail(jobId: Long) = api.getJobDetail(jobId)

    suspend fun remind(jobIds: List<Long>) = api.remind(mapOf("jobIds" to jobIds))

    suspend fun getJobTemplates() = api.getJobTemplates()

    suspend fun getOptions(keys: List<String>) = api.getOptions(keys.joinToString(","))

    suspend fun getProjects() = api.getProjects()

    suspend fun saveRecruitInfo(bean: RecruitInfoBean) = api.saveRecruitInfo(bean)

    suspend fun fetchWorkTypes(limit: Int) = api.getWorkTypes(limit)

    suspend fun getProfessionUnits(profession: RecruitJobProfession) = api.getProfessionUnits(profession)

    suspend fun getWorkTypeDetail(professionId: Long) = api.getWorkTypeDetail(professionId)

    suspend fun getPublishStatus() = api.getPublishStatus()

    suspend fun checkSensitiveWords(words: Map<String, String>) = api.checkSensitiveWords(words)

    suspend fun publishRecruit(bean: RecruitBean) = api.publishRecruit(bean)

    suspend fun closeJobs(params: Map<String, Any>) = api.closeJobs(params)

    suspend fun fetchPlatformRecommendations(params: Map<String, Any?>) = api.fetchPlatformRecommendations(params)

    suspend fun upsertPlatform(params: Map<String, Any>) = api.upsertPlatform(params)

    suspend fun submitProfession(profession: RecruitJobProfession) = api.submitProfession(profession)

    suspend fun queryByName(name: String) = api.deleteCertificate(mapOf("name" to name))

    /** The user's own card, or the card with the given id. */
    suspend fun queryWorkerCard(id: String? = null) = api.getWorkerCard(id)

    suspend fun saveHuntCard(params: Map<String, Any?>) = api.saveHuntCard(params)

    suspend fun fetchProjectTypes() = api.getProjectTypes()

    suspend fun getBanners() = api.getBanners()

    suspend fun getBrowseCount() = api.getBrowseCount()

    suspend fun setHuntStatus(params: Map<String, Any>) = api.setHuntStatus(params)

    suspend fun inviteWorkers(params: Map<String, Any>) = api.inviteWorkers(params)

    suspend fun searchTeams(params: Map<String, Any>) = api.searchTeams(params)

    suspend fun getTeamDetail(teamId: Long) = api.getTeamDetail(teamId)

    suspend fun getTeamRecruits(page: Int, teamId: Long, personId: Long) = api.getTeamRecruits(page, teamId, personId)

    suspend fun getTeamProjects(page: Int, teamId: Long) = api.getTeamProjects(page, teamId)

    suspend fun follow(params: Map<String, Any>) = api.follow(params)

    suspend fun getPhone(personId: Long) = api.getPhone(personId)

    suspend fun getJobDetails(jobId: Long, pageType: Int, workerPersonId: Long, jobVersion: Long) = api.getJobDetails(jobId, pageType, workerPersonId, jobVersion)

    suspend fun collectJob(params: Map<String, Any>) = api.collectJob(params)

    suspend fun fetchRecruiter(page: Int, jobId: Long, personId: Long) = api.fetchRecruiter(page, jobId, personId)

    suspend fun fetchRecruitPerson(personId: String?) = api.fetchRecruitPerson(personId)

    suspend fun submitExpectJobs(expectJobs: List<PerfectFindJobs>) = api.submitExpectJobs(mapOf("expectJobs" to expectJobs))

    suspend fun deleteProjectExperience(id: String) = api.deleteProjectExperience(mapOf("id" to id))
    /** A worker's card by id, 0 for the user's own. */
    suspend fun getCardDetail(huntCardId: Long) = api.getCardDetail(huntCardId)

    suspend fun updateHuntStatus(params: Map<String, Any>) = api.updateHuntStatus(params)
}
