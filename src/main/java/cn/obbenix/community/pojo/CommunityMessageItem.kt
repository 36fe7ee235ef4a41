package cn.obbenix.community.pojo

/** A message of the person's posts: who liked or shared one (businessType 2: a comment of theirs), and that post in brief. */
open class CommunityMessageItem {
    var postId: Long? = null
    var avatarUrl: String? = null
    var nickName: String? = null
    var read: Boolean = false
    var businessType: Int? = null
    var createAt: Long = 0
    var postContent: String? = null
    var postExtendContent: List<CommunityBean.ExtendContent>? = null
}

/** A comment (commentTypeEnum 0), a reply to the person's comment (1) or to [nickedName]'s, with what it said. */
class CommunityCommentMessageItem : CommunityMessageItem() {
    var commentTypeEnum: Int? = null
    var nickedName: String? = null
    var commentContent: String? = null
    var commentExtendContent: List<CommunityBean.ExtendContent>? = null
}
