/*
 * Node record holding its parent's id and name plus admin members; every field is nullable and
 * defaults to null.
 */
package cn.obbenix.frame.pojo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Sector(
   val parentNodeId: Long? = null,
   val nodeId: Long? = null,
   val nodeName: String? = null,
   val parentNodeName: String? = null,
   val deptAdminUsers: List<Member>? = null,
)
