/*
 * Packs the id, like status and content type into one parameter map for the repository's like
 * call, keeping null entries.
 */
package cn.obbenix.community.viewmodel

import cn.obbenix.base.pojo.HttpResponse

internal suspend fun LikeRequest(businessId: Long, likeStatus: Int?, likeContentType: Int?, model: PostOperateViewModel): HttpResponse<Boolean> {
    val params = mapOf(
        "businessId" to businessId, "likeStatus" to likeStatus, "likeContentType" to likeContentType
    )
    return model.communityRepository.like(params)
}
