/*
 * The stand-in back-end's post detail paths (see StandInBackend): a post as its viewer sees it,
 * its deletion by its author, and its comments (kept in "communityComments": commentId, postId,
 * personId, topId of the comment answered, content, medias, createAt, deleted), newest first.
 */
package backend

import backend.CommunityRoutes.personOf

object PostDetailRoutes {

    private val comments get() = StandInBackend.collection("communityComments")

    private fun idOf(call: StandInBackend.Call, name: String) = call.param(name)?.toDouble()?.toLong()

    private fun postOf(id: Long?) = CommunityRoutes.posts.firstOrNull { (it["postId"] as Number).toLong() == id && it["deleted"] != true }
        ?: throw StandInBackend.Failure(30100, "该帖子已被删除")

    /** A comment as [viewer] sees it, with its replies (children) when it is a top comment. */
    private fun commentView(c: Map<String, Any?>, viewer: Long, post: Map<String, Any?>?): Map<String, Any?> {
        val id = c["commentId"] as Long
        val liked = CommunityRoutes.likes.any { it["businessId"] == id && it["personId"] == viewer && it["likeContentType"] == 2 }
        val replies = comments.filter { it["topId"] == id && it["deleted"] != true }.sortedByDescending { it["commentId"] as Long }
        val content = mapOf("id" to id, "topId" to c["topId"], "content" to c["content"], "medias" to c["medias"], "commentLike" to liked,
            "postOwner" to (post?.get("personId") == c["personId"]), "locating" to mapOf("createAt" to c["createAt"]),
            "statistics" to mapOf("likeCount" to CommunityRoutes.likes.count { it["businessId"] == id && it["likeContentType"] == 2 }, "replyCount" to replies.size))
        val user = CommunityRoutes.profileOf(c["personId"] as Long)
        return if (c["topId"] != null) mapOf("simpleUser" to user, "mainUser" to user, "content" to content)
        else mapOf("mainUser" to user, "content" to content, "commentLike" to liked, "childrenCount" to replies.size,
            "children" to replies.take(2).map { commentView(it, viewer, post) })
    }

    fun register() {
        StandInBackend.route("GET", "/api/community/post/detail") { call ->
            CommunityRoutes.postView(postOf(idOf(call, "postId")), personOf(call))
        }
        StandInBackend.route("POST", "/api/community/post/delete") { call ->
            val post = postOf(idOf(call, "postId"))
            if (post["personId"] != personOf(call)) throw StandInBackend.Failure(40000, "只能删除自己的帖子")
            post["deleted"] = true
            true
        }
        StandInBackend.route("GET", "/api/community/comment/list") { call ->
            val post = postOf(idOf(call, "postId"))
            val page = call.param("page")?.toInt() ?: 1
            val size = call.param("pageSize")?.toInt() ?: 20
            val top = comments.filter { it["postId"] == post["postId"] && it["topId"] == null && it["deleted"] != true }
                .sortedByDescending { it["commentId"] as Long }
            mapOf("totalCount" to top.size, "list" to top.drop((page - 1) * size).take(size).map { commentView(it, personOf(call), post) })
        }
        StandInBackend.route("GET", "/api/community/comment/replies") { call ->
            val top = comments.first { it["commentId"] == idOf(call, "commentId") }
            val page = call.param("page")?.toInt() ?: 1
            val replies = comments.filter { it["topId"] == top["commentId"] && it["deleted"] != true }.sortedByDescending { it["commentId"] as Long }
            val post = CommunityRoutes.posts.firstOrNull { it["postId"] == top["postId"] }
            mapOf("totalCount" to replies.size, "list" to replies.drop((page - 1) * 20).take(20).map { commentView(it, personOf(call), post) })
        }
        StandInBackend.route("POST", "/api/community/comment/add") { call ->
            val post = postOf(idOf(call, "postId"))
            if (call.param("content").isNullOrBlank() && call.body.get("extendContent") == null) throw StandInBackend.Failure(40000, "评论内容不能为空")
            // A reply to a reply hangs under the same top comment.
            val target = idOf(call, "targetCommentId")?.let { t -> comments.first { it["commentId"] == t } }
            val comment = mutableMapOf<String, Any?>("commentId" to (comments.maxOfOrNull { it["commentId"] as Long } ?: 0L) + 1,
                "postId" to post["postId"], "personId" to personOf(call), "topId" to target?.let { it["topId"] ?: it["commentId"] },
                "content" to call.param("content"), "medias" to call.body.get("extendContent")?.let { StandInBackend.plain(it) },
                "createAt" to System.currentTimeMillis())
            comments.add(comment)
            commentView(comment, personOf(call), post)
        }
        StandInBackend.route("POST", "/api/community/comment/delete") { call ->
            val comment = comments.first { it["commentId"] == idOf(call, "commentId") && it["deleted"] != true }
            if (comment["personId"] != personOf(call)) throw StandInBackend.Failure(40000, "只能删除自己的评论")
            comment["deleted"] = true
            true
        }
    }
}
