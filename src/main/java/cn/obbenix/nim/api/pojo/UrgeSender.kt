/*
 * Holds one sender's person id, name and avatar, each nullable and defaulting to null.
 */
package cn.obbenix.nim.api.pojo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UrgeSender(

  /** 催办发起人 person_id */
  val senderPersonId: Long? = null,

  /** 发起人姓名 */
  val senderName: String? = null,

  /** 发起人头像 */
  val senderAvatar: String? = null,
)
