/*
 * Fetches topics through the view model's repository and returns its HTTP response as is.
 */
package cn.obbenix.community.models

import cn.obbenix.base.pojo.HttpResponse
import cn.obbenix.community.pojo.TopicBean

suspend fun fetchTopicsAction(
    model: PublishCommunityViewModel
): HttpResponse<List<TopicBean>> {
    return model.repositoryOf().fetchTopics()
}
