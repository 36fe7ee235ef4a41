package cn.obbenix.app.login.pojo

/**
 * One of the user's identities: its type (1 worker, 2 team leader, 3 manager), the organisation
 * it belongs to, and for a team leader the team and whether the team's details are given.
 */
data class IdentityInfo(
    val identityType: Int = 0,
    val name: String? = null,
    val ouId: Long? = null,
    val ouName: String? = null,
    val workspaceId: Long? = null,
    val teamId: Long? = null,
    val teamPerfected: Boolean = false,
)
