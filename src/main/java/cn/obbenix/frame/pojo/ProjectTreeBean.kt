/*
 * Carries a unit's id, name and workspace list, each nullable and defaulting to null.
 */
package cn.obbenix.frame.pojo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProjectTreeBean(val unitId: Long? = null,
                           val unitName: String? = null,
                           val workspaceList: List<OrganizationTreeBean>? = null)
