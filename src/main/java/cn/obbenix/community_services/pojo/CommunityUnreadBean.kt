package cn.obbenix.community_services.pojo

import com.squareup.moshi.JsonClass

/**
 * Fields as CommunityUnreadBeanJsonAdapter reads and writes them; keys missing from the JSON stay null.
 */
@JsonClass(generateAdapter = true)
data class CommunityUnreadBean(
    val unreadCount: Int? = null,
    val totalCount: Int? = null,
    val displayType: String? = null,
    val type: String? = null,
    val latestPushTime: Long? = null,
    val latestReadTime: Long? = null
)
