/*
 * Member detail data converted by Moshi; contentColor is excluded from JSON and defaults to a
 * color resource id, other properties to null or false.
 */
package cn.obbenix.frame.pojo

import cn.obbenix.resources.R
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MemberDetailsItem(
    val title: String? = null,
    val content: String? = null,
    val userName: String? = null,
    val avatarUrl: String? = null,
    val isManager: Boolean = false,
    @Json(ignore = true)
    val contentColor: Int = R.color.bg_0000000,
    val isPhone: Boolean = false
)
