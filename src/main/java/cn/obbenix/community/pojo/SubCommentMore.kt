package cn.obbenix.community.pojo

import cn.obbenix.base.adapter.MultiItemEntity

/** The "view all replies" row under a comment's replies: how many there are, and whose. */
data class SubCommentMore(val moreCount: Int, val parent: Comment?) : MultiItemEntity {
    override val itemType: Int get() = 1
}
