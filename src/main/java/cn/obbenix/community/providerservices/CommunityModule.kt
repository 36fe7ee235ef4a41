package cn.obbenix.community.providerservices

import androidx.fragment.app.FragmentManager
import cn.obbenix.community.models.PostsViewModel
import cn.obbenix.community.models.PublishCommunityViewModel
import cn.obbenix.community.models.VideoFeedViewModel
import cn.obbenix.community.viewmodel.PostDetailViewModel
import cn.obbenix.community.viewmodel.PostOperateViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The community pages' view models, made with the parameters each page hands over. */
val communityModule = module {
    viewModel { (sourceId: Long, sourceFrom: Int, pageSize: Int, channelCode: String?, topicName: String?) ->
        PostsViewModel(get(), sourceId, sourceFrom, pageSize, channelCode, topicName)
    }
    viewModel { (fragmentManager: FragmentManager) -> PostOperateViewModel(fragmentManager) }
    viewModel { (postId: Long) -> PostDetailViewModel(postId) }
    viewModel { (topicId: Long) -> PublishCommunityViewModel(topicId) }
    viewModel { (postId: Long, sourceFrom: Int, channelCode: String?, userId: Long, extra: Map<String, Any?>) ->
        VideoFeedViewModel(postId, sourceFrom, channelCode, userId, extra)
    }
}
