package cn.obbenix.nim.viewmodel

import cn.obbenix.nim.sdk.team.TeamHelper
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.team.model.Team
import contract.TeamMemberState
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container

/** A group's members as the IM SDK keeps them, reloaded when the group changes. */
class TeamMemberViewModel(private val teamId: String) : NimBaseViewModel(), ContainerHost<TeamMemberState, Unit> {

    override val container: Container<TeamMemberState, Unit> = container(TeamMemberState()) { load() }

    private val teamUpdated = Observer<List<Team>> { teams -> if (teams.any { it.id == teamId }) load() }

    init {
        TeamHelper.observeTeamUpdates(teamUpdated)
    }

    private fun load() = intent {
        val members = TeamHelper.queryMemberList2(teamId)
        reduce { TeamMemberState(members.firstOrNull { it.account == NIMClient.getCurrentAccount() }, members) }
    }

    override fun onCleared() {
        TeamHelper.unobserveTeamUpdates(teamUpdated)
        super.onCleared()
    }
}
