package contract

import cn.obbenix.app.login.pojo.IdentityInfo

/** The role picker's identities. */
data class SelectRoleState(val identities: List<IdentityInfo> = emptyList())

sealed class SelectRoleEffect {
    /** The chosen team-leader identity still needs its team's details. */
    data class ToLeaderInfoInput(val type: Int) : SelectRoleEffect()
    data class RoleSelected(val finishCurrent: Boolean) : SelectRoleEffect()
    object ShowLoading : SelectRoleEffect()
    object HideLoading : SelectRoleEffect()
    data class Toast(val message: String) : SelectRoleEffect()
    object CreateIdentity : SelectRoleEffect()
    /** The identity asked for was created: the team's details can go with it. */
    object SubmitTeam : SelectRoleEffect()
    object OpenAction : SelectRoleEffect()
    data class ShowToast(val message: String) : SelectRoleEffect()
    object Close : SelectRoleEffect()
}

sealed class NimLoginEffect {
    data class Failed(val message: String?) : NimLoginEffect()
}

sealed class TeamInfoEffect {
    object OpenAction : TeamInfoEffect()
    data class ShowToast(val message: String) : TeamInfoEffect()
    object Close : TeamInfoEffect()
    /** The team was saved; the app opens once real-name verification is done or skipped. */
    data class RealNameRequired(val needFinishSelf: Boolean) : TeamInfoEffect()
}
