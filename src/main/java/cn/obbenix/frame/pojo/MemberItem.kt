/*
 * Member data converted by Moshi; isSelect and parentPosition are mutable, and every property
 * defaults to null or false.
 */
package cn.obbenix.frame.pojo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MemberItem(
    val id: Long? = null,
    val name: String? = null,
    val avatarUrl: String? = null,
    val postName: String? = null,
    var isSelect: Boolean = false,
    var parentPosition: Int? = null,
    val identityId: Long? = null,
    val identityType: Int? = null
)
