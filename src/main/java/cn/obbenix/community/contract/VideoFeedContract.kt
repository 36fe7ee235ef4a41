package cn.obbenix.community.contract

import cn.obbenix.community.pojo.CommunityBean

class VideoFeedContract {

    /**
     * @property posts the video posts in list order
     * @property initPosts the posts the list was opened with, only until the list first changes
     */
    data class State(
        val posts: List<CommunityBean.Post> = listOf(),
        val initPosts: List<CommunityBean.Post>? = null,
    )

    sealed class Effect {
        data class ScrollTo(val position: Int) : Effect()
        data class LoadMoreResult(val hasMore: Boolean?, val count: Int?) : Effect()
        data class NotifyItemChanged(val position: Int) : Effect()
        object LoadFailed : Effect()
    }
}
