/*
 * Holds a workspace's id, name, ouId, member count and job codes, all defaulting to null.
 */
package cn.obbenix.frame.pojo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProjectList(
    val workspaceId: Long? = null,
    val workspaceName: String? = null,
    val ouId: Long? = null,
    val membersCount: Int? = null,
    val jobCodes: List<String>? = null,
)
