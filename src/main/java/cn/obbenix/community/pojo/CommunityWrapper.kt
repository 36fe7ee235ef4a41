package cn.obbenix.community.pojo

import com.squareup.moshi.JsonClass

/** A channel's page of posts. */
@JsonClass(generateAdapter = true)
data class CommunityWrapper(val channelId: Long? = null, val community: CommunityBean? = null)
