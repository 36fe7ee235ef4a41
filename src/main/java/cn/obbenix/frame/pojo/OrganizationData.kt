/*
 * Moshi-serialized holder pairing an optional TreeBean with an optional breadcrumb string.
 */
package cn.obbenix.frame.pojo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrganizationData
(
    val tree: TreeBean? = null,
    val breadCrumbs: String? = null
)
