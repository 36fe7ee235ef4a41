/*
 * Moshi-serializable data class that extends CommentUser with two optional fields, both defaulting
 * to null.
 */
package cn.obbenix.community.pojo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubCommentUser(
        val toNickname: String? = null,
        val toPersonId: Long? = null
) : CommentUser()
