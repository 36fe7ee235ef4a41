package cn.obbenix.nim.sdk.team

import com.squareup.moshi.JsonClass

/** A group's business data, the JSON in its extServer. */
@JsonClass(generateAdapter = true)
data class TeamCustomInfo(val groupType: TeamGroupType? = null, val workspaceName: String? = null, val bizGroupInfo: BizGroupInfo? = null)

/** The business object a group stands for; no file of the tree names its fields. */
class BizGroupInfo

enum class TeamGroupType { VISA }
