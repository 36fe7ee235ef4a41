/*
 * The stand-in back-end's paths of the community's publish page (see StandInBackend): the topics
 * offered, each person's workspaces, and the posts published (a returned post published again),
 * kept with the feed's posts (CommunityRoutes.posts), their #topics# read from the text; a shared
 * achievement becomes such a post too.
 */
package backend

object CommunityPublishRoutes {

    /** Topics offered when publishing (topicId, topicName, topicSourceFrom). */
    val topics get() = StandInBackend.collection("communityTopics")

    /** Each person's workspaces (personId, workspaceId, workspaceName, workerIdentityId). */
    val workspaces get() = StandInBackend.collection("communityWorkspaces")

    private val topic = Regex("#([^#\\s]+)#")

    fun register() {
        StandInBackend.route("GET", "/api/community/topic/list") { call ->
            val size = call.param("pageSize")?.toInt() ?: 10
            topics.drop(((call.param("page")?.toInt() ?: 1) - 1) * size).take(size)
        }
        StandInBackend.route("GET", "/api/community/workspace/list") { call ->
            val me = CommunityRoutes.personOf(call)
            workspaces.filter { it["personId"] == me }.map { it - "personId" }
        }
        // A new post goes to the first channel; a returned post of the caller's is replaced in place.
        StandInBackend.route("POST", "/api/community/post/publish") { call ->
            val me = CommunityRoutes.personOf(call)
            val id = call.param("postId")?.toDouble()?.toLong()
            val post = CommunityRoutes.posts.firstOrNull { id != null && it["postId"] == id && it["personId"] == me }
                ?: mutableMapOf<String, Any?>("postId" to (CommunityRoutes.posts.maxOfOrNull { (it["postId"] as Number).toLong() } ?: 0L) + 1,
                    "personId" to me, "channelId" to CommunityRoutes.channels.firstOrNull()?.get("id")).also { CommunityRoutes.posts.add(it) }
            val content = call.param("content").orEmpty()
            listOf("address", "extendContent", "projectName").forEach { key -> post[key] = call.body.get(key)?.let { StandInBackend.plain(it) } }
            val address = post["address"] as? Map<*, *>
            post.putAll(mapOf("content" to content, "topics" to topic.findAll(content).map { it.groupValues[1] }.toList(),
                "addressDetail" to (address?.get("addressDetail") ?: address?.get("address")), "createAt" to System.currentTimeMillis(), "postStatus" to null))
            post["postId"]
        }
        // A shared achievement of the caller's is posted to the first channel: its title, and the card's picture sent.
        StandInBackend.route("POST", "/api/community/achieve/share") { call ->
            val me = CommunityRoutes.personOf(call)
            val id = call.param("achieveId")?.toDouble()?.toLong()
            val achieve = CommunityRoutes.achieves.firstOrNull { it["achieveId"] == id && it["personId"] == me } ?: throw StandInBackend.Failure(404, "成就不存在")
            CommunityRoutes.posts.add(mutableMapOf("postId" to (CommunityRoutes.posts.maxOfOrNull { (it["postId"] as Number).toLong() } ?: 0L) + 1,
                "personId" to me, "channelId" to CommunityRoutes.channels.firstOrNull()?.get("id"), "achieveId" to id, "content" to achieve["title"],
                "extendContent" to call.body.get("extendContent")?.let { StandInBackend.plain(it) }, "createAt" to System.currentTimeMillis()))
            true
        }
    }
}
