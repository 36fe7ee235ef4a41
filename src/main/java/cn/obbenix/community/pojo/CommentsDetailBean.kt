package cn.obbenix.community.pojo

/** One page of a comment's replies. */
data class CommentsDetailBean(val list: List<SubComment>? = null, val totalCount: Long? = null)
