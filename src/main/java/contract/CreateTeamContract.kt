package contract

import com.netease.nimlib.sdk.team.model.TeamMember
import com.xwray.groupie.Group

/** The create-group form: its rows. */
data class CreateTeamState(val members: List<Group> = emptyList())

sealed class CreateTeamEffect {
    object ShowLoading : CreateTeamEffect()
    object HideLoading : CreateTeamEffect()
    data class ShowToast(val message: String) : CreateTeamEffect()
    /** The back-end refused; 501 carries the group that already stands for the form ([sessionId]). */
    data class CreateFailed(val code: Int, val message: String, val sessionId: String) : CreateTeamEffect()
    object Close : CreateTeamEffect()
}

/** A group's members, and the signed-in account's own membership ([member]). */
data class TeamMemberState(val member: TeamMember? = null, val members: List<TeamMember> = emptyList())
