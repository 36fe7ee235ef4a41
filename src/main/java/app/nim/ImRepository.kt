/*
 * Wraps ImApiService so callers pass plain arguments instead of request bodies. Each method builds
 * the map or forwards the request object that the endpoint expects, then returns the HttpResponse
 * unchanged. The service is created lazily on the first call to any method, through the
 * companion's factory, and is reused afterwards. No method catches errors, so network failures and
 * exceptions from parsing team IDs reach the calling coroutine. The two session events share one
 * mapping from the NIM SDK session type to the backend's group or P2P label.
 */
package app.nim

import account.AccountIdConverter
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
import cn.obbenix.nim.pojo.PersonAccount
import cn.obbenix.nim.pojo.VisaTipsBean
import cn.obbenix.nim.pojo.VisaTipsOperatParams
import cn.obbenix.nim.pojo.VisaTipsParams
import cn.obbenix.nim.sdk.db.DynamicCard
import cn.obbenix.nim.ui.dialog.TeamMembers
import cn.obbenix.services.AppConfig
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import network.ServiceCreator

class ImRepository {
    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls from several coroutines
     * still create only one service instance.
     */
    private val serviceLazy: Lazy<ImApiService> = lazy { createService() }

    private val service: ImApiService
        get() = serviceLazy.value

    /**
     * The app type is cm when overseas and cmp otherwise, and the IM account joins the personal ID
     * to it; for example, ID 42 in a non-overseas setup sends imAccount 42_cmp.
     */
    suspend fun queryImAccounts(personalId: Long): HttpResponse<List<NimInfo>> {
        val typeName = if (AppConfig.settings.isOverseas) "cm" else "cmp"
        return service.queryImAccounts(
            mapOf(
                "appType" to typeName,
                "accountId" to personalId,
                "imAccount" to "${personalId}_${typeName}"
            )
        )
    }

    suspend fun getVisaTips(params: VisaTipsParams): HttpResponse<VisaTipsBean> {
        return service.getVisaTips(params)
    }

    suspend fun getCrowTypes(params: Map<String, Any>): HttpResponse<List<Map<String, String>>> {
        return service.getCrowTypes(params)
    }

    suspend fun createTeam(params: Map<String, Any>): HttpResponse<CreateTeamResp> {
        return service.createTeam(params)
    }

    suspend fun removeTeamMembers(
        teamId: String,
        data: List<TeamMembers>
    ): HttpResponse<Any> {
        // teamId must be numeric or toLong throws NumberFormatException. Members whose account ID
        // the converter maps to null are dropped, so the list sent may be shorter than data or
        // empty.
        val params = mutableMapOf<String, Any>(
            "tid" to (teamId.toLong()),
            "members" to (data.map { AccountIdConverter.convert(it.accountId) }.filterNotNull())
        )
        return service.removeTeamMembers(params)
    }

    suspend fun saveUrgeSetting(setting: UrgeSetting): HttpResponse<UrgeSetting> {
        return service.saveUrgeSetting(setting)
    }

    suspend fun getUrgeSetting(): HttpResponse<UrgeSetting> {
        // The endpoint is a POST, so an empty map goes as the body.
        return service.getUrgeSetting(mapOf<String, Any>())
    }

    suspend fun fetchUpdatableMessages(
        imAccount: String?,
        minCursorId: Long?
    ): HttpResponse<BizMessageWrapper> {
        // toAccount may be null and stays in the map, leaving its serialization to the converter;
        // maxUpdateTime is read from DynamicCard on every call.
        val params = mutableMapOf<String, Any?>(
            "toAccount" to imAccount, "maxUpdateTime" to DynamicCard.maxUpdateTime()
        )
        // A null cursor means no minCursorId key is sent at all.
        if (minCursorId != null) {
            params["minCursorId"] = minCursorId
        }
        return service.fetchUpdatableMessages(params)
    }

    suspend fun getChatRecords(
        teamId: String,
        page: Int,
        pageSize: Int
    ): HttpResponse<ChatRecordWrapper> {
        // The team ID is sent as a number and throws if not numeric; page and pageSize pass
        // through without range checks.
        return service.getChatRecords(
            mapOf(
                "tid" to (teamId.toLong()),
                "page" to page,
                "pageSize" to pageSize
            )
        )
    }

    suspend fun getMessageDetails(bizMessageId: String): HttpResponse<BizMessageWrapper> {
        // The endpoint takes a list of IDs, so the single ID is wrapped in a one-element list.
        return service.getMessageDetails(mapOf("bizMessageIds" to listOf(bizMessageId)))
    }

    suspend fun getGroupStats(): HttpResponse<GroupStatList> {
        return service.getGroupStats()
    }

    suspend fun markSessionRead(
        accountId: String,
        sessionId: String,
        sessionType: SessionTypeEnum
    ): HttpResponse<Any> {
        // Team and SUPER_TEAM sessions map to GROUP_SESSION; every other type, P2P included, maps
        // to P2P_SESSION.
        return service.markSessionRead(
            mapOf(
                "userAccountId" to accountId,
                "sessionId" to sessionId,
                "sessionType" to if (sessionType == SessionTypeEnum.Team || sessionType == SessionTypeEnum.SUPER_TEAM) {
                    "GROUP_SESSION"
                } else {
                    "P2P_SESSION"
                }
            )
        )
    }

    suspend fun sendSessionMessage(
        accountId: String,
        sessionId: String,
        sessionType: SessionTypeEnum
    ): HttpResponse<Any> {
        // Same session type mapping as markSessionRead; change both together so read and send
        // events label a session alike.
        return service.sendSessionMessage(
            mapOf(
                "userAccountId" to accountId,
                "sessionId" to sessionId,
                "sessionType" to if (sessionType == SessionTypeEnum.Team || sessionType == SessionTypeEnum.SUPER_TEAM) {
                    "GROUP_SESSION"
                } else {
                    "P2P_SESSION"
                }
            )
        )
    }

    suspend fun createComplaint(params: Map<String, Any>): HttpResponse<Any> {
        return service.createComplaint(params)
    }

    suspend fun checkVisa(visaId: Long): HttpResponse<Any> {
        return service.checkVisa(mapOf("visaId" to visaId))
    }

    suspend fun ackMessage(
        bizMessageId: String,
        dataVersion: Long
    ): HttpResponse<Any> {
        // The endpoint accepts a batch of acknowledgements; this sends a batch of one, pairing the
        // message ID with its data version.
        return service.ackMessage(
            mapOf(
                "acknowledgments" to listOf(
                    mapOf(
                        "bizMessageId" to bizMessageId,
                        "dataVersion" to dataVersion
                    )
                )
            )
        )
    }

    suspend fun updateVisaTipsOperator(params: VisaTipsOperatParams): HttpResponse<Any> {
        return service.updateVisaTipsOperator(params)
    }

    suspend fun firePresetButton(
        bizMessageId: String,
        presetButtonType: String
    ): HttpResponse<Any> {
        return service.firePresetButton(
            mapOf(
                "bizMessageId" to bizMessageId,
                "presetButtonType" to presetButtonType
            )
        )
    }

    suspend fun getUrgeUncompletedStat(): HttpResponse<UrgeUncompletedStat> {
        return service.getUrgeUncompletedStat(mapOf<String, Any>())
    }

    suspend fun getUrgeMessages(): HttpResponse<List<UrgeMessage>> {
        return service.getUrgeMessages(mapOf<String, Any>())
    }

    suspend fun getUrgeLoginSummary(): HttpResponse<UrgeLoginSummary> {
        return service.getUrgeLoginSummary(mapOf<String, Any>())
    }

    suspend fun signOut(): HttpResponse<Boolean> {
        return service.signOut()
    }

    suspend fun addTeamMembers(
        myAccount: String,
        teamId: String,
        members: List<PersonAccount>
    ): HttpResponse<Any> {
        // Members are sent as given, unlike removeTeamMembers, which converts account IDs first.
        val params = mutableMapOf<String, Any>(
            "inviter" to myAccount,
            "tid" to (teamId.toLong()),
            "members" to members
        )
        return service.addTeamMembers(params)
    }

    suspend fun getWorkspaces(): HttpResponse<List<Workspace>> = service.getWorkspaces()

    companion object {
        // Reached only through serviceLazy, so ServiceCreator builds the implementation at most
        // once per repository instance.
        private fun createService(): ImApiService {
            return ServiceCreator.create(ImApiService::class.java)
        }
    }
}
