/*
 * Declares the Retrofit endpoints for the instant-messaging backend: team creation and membership,
 * chat records, business message details, acknowledgements and updates, session read and send
 * events, visa tips and checks, urge reminders and preferences, workspaces and sign-out. Every
 * method is a suspend function that returns an HttpResponse wrapper, so callers run them from a
 * coroutine and unpack the payload themselves. Request bodies are typed as Any, which leaves the
 * shape of each body to the repository that calls in. That repository passes either maps or
 * request objects, and the configured converter serializes them.
 */
package app.nim

import cn.obbenix.base.pojo.HttpResponse
import cn.obbenix.nim.api.pojo.BizMessageWrapper
import cn.obbenix.nim.api.pojo.CreateTeamResp
import cn.obbenix.nim.api.pojo.NimInfo
import cn.obbenix.nim.api.pojo.UrgeLoginSummary
import cn.obbenix.nim.api.pojo.UrgeMessage
import cn.obbenix.nim.api.pojo.UrgeSetting
import cn.obbenix.nim.api.pojo.UrgeUncompletedStat
import cn.obbenix.nim.api.pojo.Workspace
import cn.obbenix.nim.pojo.ChatRecordWrapper
import cn.obbenix.nim.pojo.GroupStatList
import cn.obbenix.nim.pojo.VisaTipsBean
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface ImApiService {

    /**
     * Bodies are untyped here; the repository sends an empty map for this and the other
     * parameterless urge reads because the endpoints are POSTs.
     */
    @POST("yoke/webApi/urge/manage/loginSummary")
    suspend fun getUrgeLoginSummary(@Body params: Any): HttpResponse<UrgeLoginSummary>

    @POST("yoke/webApi/im/chatGroup/listCrowType")
    suspend fun getCrowTypes(@Body params: Any): HttpResponse<List<Map<String, String>>>

    @POST("yoke/webApi/urge/preference/getPreference")
    suspend fun getUrgeSetting(@Body params: Any): HttpResponse<UrgeSetting>

    @POST("yoke/webApi/urge/manage/activeList")
    suspend fun getUrgeMessages(@Body params: Any): HttpResponse<List<UrgeMessage>>

    /**
     * The leading slash makes Retrofit resolve this path from the host root instead of appending
     * it to the base URL's path, so any path segment in the base URL is dropped for sign-out.
     */
    @GET("/pudge/webApi/saas/signOut")
    suspend fun signOut(): HttpResponse<Boolean>

    @POST("yoke/webApi/message/card/firePresetButtonPressed")
    suspend fun firePresetButton(@Body params: Any): HttpResponse<Any>

    @POST("yoke/webApi/visa/v1/im/group/tips")
    suspend fun getVisaTips(@Body params: Any): HttpResponse<VisaTipsBean>

    @POST("yoke/webApi/im/chatGroup/create")
    suspend fun createTeam(@Body params: Any): HttpResponse<CreateTeamResp>

    @POST("yoke/webApi/urge/manage/activeCount")
    suspend fun getUrgeUncompletedStat(@Body params: Any): HttpResponse<UrgeUncompletedStat>

    @POST("yoke/webApi/im-center/api/im/group/addMembers")
    suspend fun addTeamMembers(@Body params: Any): HttpResponse<Any>

    @GET("yoke/organizational/node/currentOuId/workspaceList")
    suspend fun getWorkspaces(): HttpResponse<List<Workspace>>

    /**
     * Sent as a POST with no request body at all, unlike the other POST calls here.
     */
    @POST("yoke/im-center/api/im/message/session/orgGroupStat")
    suspend fun getGroupStats(): HttpResponse<GroupStatList>

    @POST("yoke/webApi/im-center/api/im/message/getMessageDetails")
    suspend fun getMessageDetails(@Body params: Any): HttpResponse<BizMessageWrapper>

    @POST("yoke/webApi/visa/v1/check/withVisaId")
    suspend fun checkVisa(@Body params: Any): HttpResponse<Any>

    @POST("yoke/webApi/im-center/api/im/message/ack")
    suspend fun ackMessage(@Body params: Any): HttpResponse<Any>

    @POST("yoke/im-center/api/im/message/session/fireSessionMessageRead")
    suspend fun markSessionRead(
        @Body params: Any
    ): HttpResponse<Any>

    @POST("yoke/webApi/im/complaint/create")
    suspend fun createComplaint(
        @Body params: Any
    ): HttpResponse<Any>

    @POST("yoke/im-center/api/im/message/session/fireSendMessage")
    suspend fun sendSessionMessage(
        @Body params: Any
    ): HttpResponse<Any>

    @POST("yoke/webApi/im-center/api/im/group/pageQueryMessages")
    suspend fun getChatRecords(
        @Body params: Any
    ): HttpResponse<ChatRecordWrapper>

    /**
     * This path has no yoke prefix, so it resolves directly under the base URL rather than beside
     * the other endpoints.
     */
    @POST("im-center/api/im/account/register/query")
    suspend fun queryImAccounts(
        @Body params: Any
    ): HttpResponse<List<NimInfo>>

    @POST("yoke/webApi/im-center/api/im/message/fetchUpdatableMessage")
    suspend fun fetchUpdatableMessages(@Body params: Any): HttpResponse<BizMessageWrapper>

    @POST("yoke/webApi/im-center/api/im/group/removeMembers")
    suspend fun removeTeamMembers(@Body params: Any): HttpResponse<Any>

    @POST("yoke/webApi/urge/preference/savePreference")
    suspend fun saveUrgeSetting(@Body params: Any): HttpResponse<UrgeSetting>

    @POST("yoke/webApi/visa/v1/im/group/tips/operator")
    suspend fun updateVisaTipsOperator(@Body params: Any): HttpResponse<Any>
}
