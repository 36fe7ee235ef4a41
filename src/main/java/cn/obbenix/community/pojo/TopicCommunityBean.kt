package cn.obbenix.community.pojo

/** One page of posts (of a topic, a user or a channel). */
data class TopicCommunityBean(
    val page: Int? = 0,
    val pageSize: Int? = 0,
    val totalCount: Int? = 0,
    val list: List<CommunityBean.Post>? = null
)
