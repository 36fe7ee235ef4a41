/*
 * Moshi-serialized nullable workspace and unit identifiers and type codes, plus an optional
 * TreeBean.
 */
package cn.obbenix.frame.pojo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrganizationTreeBean
(
    val workspaceId: Long? = null,
    val unitRoleType: Int? = null,
    val workspaceType: Int? = null,
    val unitId: Long? = null,
    val tree: TreeBean? = null
)
