/*
 * Holds do-not-disturb start and end times, a daily receive limit and a system-default flag, all
 * nullable.
 */
package cn.obbenix.nim.api.pojo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UrgeSetting(

  /** 勿扰开始时间 */
  val dndStartTime: String? = null,

  /** 勿扰结束时间 */
  val dndEndTime: String? = null,

  /** 每日接收上限 */
  val dailyReceiveLimit: Int? = null,

  /** 是否系统默认值 */
  val defaulted: Boolean? = null,
)
