/*
 * Wraps NIM SDK team queries for coroutine callers and adds helpers to read and show a team's
 * business info. The *2 functions issue the SDK request and suspend until the matching callback
 * resumes the continuation with the result. findTeam and isMyTeam instead call the blocking
 * queryTeamBlock on the caller's thread, and queryTeamAsync moves that call onto Dispatchers.IO.
 * parseCustomInfo turns a team's extServer JSON into TeamCustomInfo, and bindTeamLabel uses that
 * to choose the text and visibility of a TextView.
 */
package cn.obbenix.nim.sdk.team

import android.widget.TextView
import app.nim2.NimCoroutineCallback
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.team.TeamService
import com.netease.nimlib.sdk.team.TeamServiceObserver
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum
import com.netease.nimlib.sdk.team.model.Team
import com.netease.nimlib.sdk.team.model.TeamMember
import json.GsonHolder
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import view.hide
import view.show

object TeamHelper {

    /**
     * Only success is overridden here; any other outcome goes through NimCoroutineCallback, which
     * also gets the continuation.
     */
    class TeamQueryCallback(
        private val continuation: CancellableContinuation<Team>,
    ) : NimCoroutineCallback<Team, Team>(continuation) {
        override fun onSuccess(result: Team) {
            continuation.resume(result)
        }
    }

    /**
     * 适合在 ViewModel 或挂起函数中使用
     */
    suspend fun queryTeam2(teamId: String) =
        suspendCancellableCoroutine<Team> { continuation ->
            val teamService = NIMClient.getService(TeamService::class.java)
            // The coroutine stays suspended until this callback resumes it.
            teamService.queryTeam(teamId).setCallback(
                TeamQueryCallback(continuation)
            )
        }

    suspend fun queryTeamAsync(
        teamId: String
    ): Team? {
        // queryTeamBlock blocks, so it runs on the IO dispatcher. The result is null whenever
        // findTeam returns null.
        return withContext(Dispatchers.IO) {
            findTeam(teamId)
        }
    }

    class TeamMuteCallback(
        private val continuation: CancellableContinuation<Boolean>,
    ) : NimCoroutineCallback<Void, Boolean>(continuation) {
        /**
         * The SDK gives no value on success, so success is reported as true.
         */
        override fun onSuccess(result: Void?) {
            continuation.resume(true)
        }
    }

    /**
     * 适合在 ViewModel 或挂起函数中使用
     */
    suspend fun muteTeam2(
        teamId: String,
        notifyTypeEnum: TeamMessageNotifyTypeEnum
    ) = suspendCancellableCoroutine<Boolean> { continuation ->
        NIMClient.getService(TeamService::class.java)
            .muteTeam(teamId, notifyTypeEnum)
            .setCallback(
                TeamMuteCallback(continuation)
            )
    }

    /**
     * 判断自己是否在群组里
     */
    fun isMyTeam(teamId: String): Boolean {
        val team = NIMClient.getService(TeamService::class.java).queryTeamBlock(teamId)
        // If the blocking query finds no team, the answer is false.
        return team?.isMyTeam ?: false
    }

    class TeamMemberQueryCallback(private val continuation: CancellableContinuation<List<TeamMember>>) :
        NimCoroutineCallback<List<TeamMember>, List<TeamMember>>(continuation) {
        override fun onSuccess(result: List<TeamMember>) {
            continuation.resume(result)
        }
    }

    /**
     * 获取群成员列表
     */
    suspend fun queryMemberList2(
        teamId: String,
    ) = suspendCancellableCoroutine<List<TeamMember>> { continuation ->
        NIMClient.getService(TeamService::class.java)
            .queryMemberList(teamId)
            .setCallback(
                TeamMemberQueryCallback(continuation)
            )
    }

    /**
     * 监听群组更新
     */
    fun observeTeamUpdates(receiver: Observer<List<Team>>) {
        val service = NIMClient.getService(TeamServiceObserver::class.java)
        // The true flag registers the receiver; unobserveTeamUpdates makes the same call with
        // false.
        service.observeTeamUpdate(receiver, true)
    }

    fun unobserveTeamUpdates(receiver: Observer<List<Team>>) {
        val service = NIMClient.getService(TeamServiceObserver::class.java)
        service.observeTeamUpdate(receiver, false)
    }

    /**
     * 同步查询
     */
    fun findTeam(teamId: String): Team? {
        // This blocks the calling thread. Use queryTeamAsync from coroutines.
        return NIMClient.getService(TeamService::class.java)
            .queryTeamBlock(teamId)
    }

    /**
     * 群即是业务对象，可以从这里读取业务信息
     */
    fun Team?.parseCustomInfo(): TeamCustomInfo? {
        // todo 这部分要做异步转换
        val extServer = this?.extServer ?: return null
        // An empty extServer yields null without parsing, the same as a missing team or a null
        // extServer.
        if (extServer.isEmpty()) return null
        return GsonHolder.getInstance()
            .adapter(TeamCustomInfo::class.java)
            .lenient()
            .fromJson(extServer)
    }

    /**
     * 显示群归属业务
     */
    fun TextView.bindTeamLabel(
        team: Team
    ) {
        // Parsing runs synchronously on the calling thread every time the label is bound.
        val teamCustomInfo = team.parseCustomInfo()
        if (teamCustomInfo == null) {
            hide()
            return
        }

        // VISA takes priority. A VISA team that also has workspaceName "A" still shows the group
        // type label, not the workspace.
        if (teamCustomInfo.groupType == TeamGroupType.VISA) {
            show()
            text = "群类型：变更签证洽商群"
            return
        } else if (!teamCustomInfo.workspaceName.isNullOrEmpty()) {
            show()
            text = "归属于：${teamCustomInfo.workspaceName}"
            return
        }

        // Every branch sets visibility explicitly, so a view that was bound earlier to another
        // team cannot keep its old label.
        hide()
        return
    }
}
