/*
 * JSON-mapped post record whose four properties are all nullable and default to null.
 */
package cn.obbenix.frame.pojo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MemberPosts(

    val id: Long? = null,
    val name: String? = null,
    val code: String? = null,
    val readonly: Boolean? = null

)
