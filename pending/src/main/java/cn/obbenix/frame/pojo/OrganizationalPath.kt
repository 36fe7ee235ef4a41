package cn.obbenix.frame.pojo

import com.squareup.moshi.i

/**
 * nodeName has no default, so input lacking it cannot be read.
 */
@i(generateAdapter = true)
data class OrganizationalPath (
  val nodeName: String
)
