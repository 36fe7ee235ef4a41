package cn.obbenix.nim.sdk.team

/** A group's business data, the JSON in its extServer. */
data class TeamCustomInfo(val groupType: TeamGroupType? = null, val workspaceName: String? = null)

enum class TeamGroupType { VISA }
