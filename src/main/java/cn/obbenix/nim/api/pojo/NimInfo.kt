package cn.obbenix.nim.api.pojo

import com.squareup.moshi.JsonClass

/** The user's IM account and its token, as the back-end registered them. */
data class NimInfo(val imAccount: String? = null, val token: String? = null)

/** A created group: its IM team id. */
data class CreateTeamResp(val tid: String? = null)

class BizMessageWrapper

/** A workspace a group can belong to; workspaceType is its kind, which the back-end always sends. */
@JsonClass(generateAdapter = true)
data class Workspace(val workspaceId: Long? = null, val workspaceType: Int, val workspaceName: String? = null, val organizationalUnitName: String? = null)
