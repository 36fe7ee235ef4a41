package cn.obbenix.community.pojo

/** Base of the users named on a comment. */
open class CommentUser
