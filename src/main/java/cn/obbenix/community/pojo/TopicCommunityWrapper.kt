/*
 * Bundles a TopicCommunityBean with a person id and a refresh flag; when keys are missing, the
 * flag defaults to false and the others to null.
 */
package cn.obbenix.community.pojo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TopicCommunityWrapper(
        val isRefresh: Boolean = false,
        val personId: Long? = null,
        val community: TopicCommunityBean? = null)
