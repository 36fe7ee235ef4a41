/*
 * Carries one non-null node name, converted by OrganizationalPathJsonAdapter.
 */
package cn.obbenix.frame.pojo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrganizationalPath (
  val nodeName: String
)
