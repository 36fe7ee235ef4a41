package cn.obbenix.app.login.pojo

/** The organisation and role the back-end signs the user into (default role, or after a switch). */
data class DefaultRoleBean(
    val ouId: Long = 0,
    val ouName: String = "",
    val workspaceId: Long = 0,
    val workspaceName: String = "",
    val workspaceType: String = "",
    val name: String = "",
    val groupId: Long = 0,
    val organizationalNodeId: Long = 0,
    val proxyOuId: Long = 0,
    val proxyOuName: String = "",
    val entWorkspaceId: Long = 0,
    val entWorkspaceName: String = "",
    val category: String = "",
    val cooperateType: Int = 0,
    var cooperateGroupId: Long = 0,
)

/** How many bank accounts the user has bound. */
data class AccountsBean(val accountCount: Int? = null)
