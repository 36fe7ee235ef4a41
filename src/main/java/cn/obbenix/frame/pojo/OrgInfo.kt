/*
 * Organisation context in which every field is nullable and defaults to null, so any subset may be
 * present; @JsonClass asks Moshi to build an adapter.
 */
package cn.obbenix.frame.pojo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrgInfo(
  // 协同编码
  val cooperateType: Int? = null,
  // 级联编码
  val partner: Int? = null,
  // 集团id
  val ouId: Long? = null,
  // 集团名称
  val ouName: String? = null,
  // 单位id
  val workspaceId: Long? = null,
  // 单位名称
  val workspaceName: String? = null,
  // 单位类型
  val workspaceType: Int? = null,
  // 部门id
  val orgNodeId: Long? = null,
  // 人力小组/工种id
  val groupId: Long? = null
)
