package cn.obbenix.home.pojo

/** A workspace the home data can be shown for; no [workspaceId] stands for all of them. */
data class AppWorkspace(
    val workspaceId: Long? = null,
    val name: String? = null
)
