package cn.obbenix.home.repositories

import cn.obbenix.base.pojo.HttpResponse
import cn.obbenix.common_services.pojo.CheckVersionOrAdData
import cn.obbenix.home.pojo.AppItem
import cn.obbenix.home.pojo.CustomBoard
import cn.obbenix.home.pojo.ApplicationItem
import cn.obbenix.home.pojo.EnterpriseNode
import cn.obbenix.home.pojo.ExceptionGroup
import cn.obbenix.home.pojo.PageList
import cn.obbenix.home.pojo.PendantBean
import cn.obbenix.home.pojo.PendingData
import cn.obbenix.home.pojo.ToolsBean
import cn.obbenix.user_services.pojo.UserHelpConfig
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The home screen's back-end calls; lists are of the workspace given. */
@JvmSuppressWildcards
interface HomeApi {

    @GET("/home/pending/page")
    suspend fun pendingPage(
        @Query("workspaceId") workspaceId: Long?,
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("identity") identity: String?
    ): HttpResponse<PageList<PendingData>>

    @GET("/home/pending/count")
    suspend fun pendingCount(@Query("workspaceId") workspaceId: Long?): HttpResponse<Int>

    @GET("/home/tools")
    suspend fun tools(@Query("workspaceId") workspaceId: Long?): HttpResponse<List<ToolsBean>>

    @GET("/home/cards")
    suspend fun cards(@Query("workspaceId") workspaceId: Long?): HttpResponse<List<ExceptionGroup>>

    @GET("/home/apps")
    suspend fun apps(@Query("workspaceId") workspaceId: Long?): HttpResponse<List<AppItem>>

    @GET("/home/applications")
    suspend fun applications(@Query("workspaceId") workspaceId: Long?): HttpResponse<List<ApplicationItem>>

    @GET("/home/message/unread")
    suspend fun unreadMessages(@Query("workspaceId") workspaceId: Long?): HttpResponse<PageList<PendingData>>

    @GET("/home/app/upgrade")
    suspend fun upgradeInfo(@Query("versionCode") versionCode: Int): HttpResponse<Map<String, Any>>

    @GET("/home/versionOrAd")
    suspend fun versionOrAd(@Query("versionCode") versionCode: Int): HttpResponse<CheckVersionOrAdData>

    @GET("/home/pendant")
    suspend fun pendant(): HttpResponse<PendantBean>

    @GET("/home/helpConfig")
    suspend fun helpConfig(): HttpResponse<UserHelpConfig>

    @POST("/home/helpConfig")
    suspend fun saveHelpConfig(@Body params: Map<String, Any?>): HttpResponse<UserHelpConfig>

    @POST("/home/device")
    suspend fun uploadDevice(@Body params: Map<String, Any?>): HttpResponse<Any>

    @GET("/home/orgs")
    suspend fun orgs(): HttpResponse<List<EnterpriseNode>>

    @GET("/home/banner")
    suspend fun banners(@Query("module") module: Int, @Query("position") position: Int): HttpResponse<List<Map<String, Any>>>

    @GET("/home/basicStatus")
    suspend fun basicStatus(): HttpResponse<Map<String?, Any>>

    @GET("/home/app/workspaces")
    suspend fun appWorkspaces(
        @Query("appId") appId: String?,
        @Query("featureId") featureId: Long?,
        @Query("workspaceType") workspaceType: Int?,
        @Query("appCode") appCode: String?
    ): HttpResponse<List<Map<String, Any>>>

    /** The workspaces the home data of [workspaceId] can be shown for (a path of ours: the app names none). */
    @GET("/home/data/workspaces")
    suspend fun dataWorkspaces(@Query("workspaceId") workspaceId: Long, @Query("type") type: Int): HttpResponse<List<cn.obbenix.home.pojo.AppWorkspace>>

    @GET("/home/jobSeekers/count")
    suspend fun jobSeekerCount(): HttpResponse<java.math.BigDecimal>

    @POST("/home/switchProj")
    suspend fun switchProj(@Body params: Map<String, Any?>): HttpResponse<Any>

    /** The data board's template of [type], with the user's picks (the tree names no path: the stand-in back-end's). */
    @GET("/home/dataBoard/template")
    suspend fun dataBoardTemplate(@Query("type") type: String): HttpResponse<List<CustomBoard>>

    /** Saves the cards the user picked for the board of "type" ("moduleCodes"). */
    @POST("/home/dataBoard/config")
    suspend fun saveDataBoard(@Body params: Map<String, Any?>): HttpResponse<Any>
}
