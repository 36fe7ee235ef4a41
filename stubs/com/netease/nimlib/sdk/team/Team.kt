// Part of the IM SDK stand-in (see com.netease.nimlib.sdk.NIMClient): the groups (teams) known here.
package com.netease.nimlib.sdk.team

import com.netease.nimlib.sdk.Done
import com.netease.nimlib.sdk.InvocationFuture
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.Observers
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum
import com.netease.nimlib.sdk.team.model.Team
import com.netease.nimlib.sdk.team.model.TeamMember

interface TeamService {
    fun queryTeam(teamId: String): InvocationFuture<Team>
    fun queryTeamBlock(teamId: String): Team?
    fun muteTeam(teamId: String, notifyType: TeamMessageNotifyTypeEnum): InvocationFuture<Void>
    fun queryMemberList(teamId: String): InvocationFuture<List<TeamMember>>
    fun sendTeamMessageReceipt(msg: IMMessage): InvocationFuture<Void?>
}

interface TeamServiceObserver {
    fun observeTeamUpdate(observer: Observer<List<Team>>, register: Boolean)
}

object LocalTeamStore : TeamService, TeamServiceObserver {
    internal val teams = LinkedHashMap<String, Team>()
    internal val members = HashMap<String, MutableList<TeamMember>>()
    private val updates = Observers<List<Team>>()

    /** 803: the team does not exist, as the SDK answers. */
    override fun queryTeam(teamId: String): InvocationFuture<Team> = teams[teamId]?.let { Done(it) } ?: Done(Team(teamId), 803)
    override fun queryTeamBlock(teamId: String) = teams[teamId]

    @Suppress("UNCHECKED_CAST")
    override fun muteTeam(teamId: String, notifyType: TeamMessageNotifyTypeEnum): InvocationFuture<Void> {
        val team = teams[teamId]
        team?.messageNotifyType = notifyType
        team?.let { updates.post(listOf(it)) }
        return Done<Void?>(null, if (team == null) 803 else 0) as InvocationFuture<Void>
    }

    override fun queryMemberList(teamId: String): InvocationFuture<List<TeamMember>> = Done(members[teamId].orEmpty())
    override fun sendTeamMessageReceipt(msg: IMMessage): InvocationFuture<Void?> = Done(null)
    /** What NetEase's server hands the SDK when the app's back-end creates a team or adds members. */
    fun serverAddMembers(teamId: String, name: String?, extServer: String?, nicks: Map<String, String>) {
        val team = teams.getOrPut(teamId) { Team(teamId) }
        name?.let { team.name = it }
        extServer?.let { team.extServer = it }
        val list = members.getOrPut(teamId) { mutableListOf() }
        nicks.filter { (account, _) -> list.none { it.account == account } }.forEach { (account, nick) -> list.add(TeamMember(teamId, account, nick)) }
        updates.post(listOf(team))
    }

    override fun observeTeamUpdate(observer: Observer<List<Team>>, register: Boolean) = updates.set(observer, register)
}
