package cn.obbenix.nim.api.pojo

/** The user's IM account and its token, as the back-end registered them. */
data class NimInfo(val imAccount: String? = null, val token: String? = null)

/** A created group: its IM team id. */
data class CreateTeamResp(val tid: String? = null)

class BizMessageWrapper

data class Workspace(val workspaceId: Long? = null, val workspaceName: String? = null, val organizationalUnitName: String? = null)
