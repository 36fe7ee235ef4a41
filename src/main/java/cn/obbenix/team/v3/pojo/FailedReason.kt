package cn.obbenix.team.v3.pojo

import com.squareup.moshi.JsonClass

/** Written for the given FailedReasonJsonAdapter: the fields and defaults it reads and builds. */
@JsonClass(generateAdapter = true)
data class FailedReason(
    val type: Int,
    val msg: String? = null,
    val title: String? = null,
    val url: String? = null
)
