/*
 * The stand-in back-end's community paths (see StandInBackend): each person's community profile
 * is kept as it is edited, and answered back from what was kept; the feed's channels, posts (with
 * who read and liked them), the welcome guidance and the achievements are answered from what the
 * back-end keeps.
 */
package backend

object CommunityRoutes {

    /** Community profiles (personId, nickname, avatarUrl, affectiveState). */
    val profiles get() = StandInBackend.collection("communityProfiles")

    /** Feed channels (id, name, channelCode). */
    val channels get() = StandInBackend.collection("communityChannels")

    /** Posts (postId, personId, channelId, content, createAt, topics, extendContent, postStatus). */
    val posts get() = StandInBackend.collection("communityPosts")

    /** Which person read which post (personId, postId). */
    val reads get() = StandInBackend.collection("communityReads")

    /** Likes of posts and comments (personId, businessId, likeContentType). */
    val likes get() = StandInBackend.collection("communityLikes")

    /** The welcome guidance's intro pages (img, text). */
    val intros get() = StandInBackend.collection("communityIntros")

    /** Achievements reached (achieveId, personId, title, ...), and on which touch channel each was shown. */
    val achieves get() = StandInBackend.collection("communityAchieves")

    fun register() {
        StandInBackend.route("GET", "/api/community/channel/list") { channels.toList() }
        StandInBackend.route("POST", "/api/community/post/list") { call ->
            val me = personOf(call)
            call.body.getAsJsonArray("readPostIds")?.forEach { id ->
                if (reads.none { it["personId"] == me && it["postId"] == id.asLong }) reads.add(mutableMapOf("personId" to me, "postId" to id.asLong))
            }
            val channelId = call.param("channelId")?.toDouble()?.toLong()
            val after = call.param("searchAfter")?.toLongOrNull()
            val size = call.param("pageSize")?.toDouble()?.toInt() ?: 10
            val page = visiblePosts().filter { channelId == null || it["channelId"] == channelId }
                .filter { after == null || postIdOf(it) < after }
                .filter { post -> call.param("mediaType")?.let { m -> (post["extendContent"] as? List<*>).orEmpty().any { (it as? Map<*, *>)?.get("mediaType") == m } } ?: true }.take(size)
            mapOf("searchAfter" to page.lastOrNull()?.let { postIdOf(it).toString() }, "postUserItemList" to page.map { postView(it, me) })
        }
        StandInBackend.route("GET", "/api/community/topic/browse") { call ->
            val topic = call.param("topicName").orEmpty()
            val browse = StandInBackend.collection("communityTopicBrowses").firstOrNull { it["topicName"] == topic }
                ?: mutableMapOf<String, Any?>("topicName" to topic, "browseCount" to 0).also { StandInBackend.collection("communityTopicBrowses").add(it) }
            browse["browseCount"] = (browse["browseCount"] as Number).toInt() + 1
            mapOf("postCount" to visiblePosts().count { topic in (it["topics"] as? List<*>).orEmpty() }, "browseCount" to browse["browseCount"])
        }
        StandInBackend.route("GET", "/api/community/topic/posts") { call ->
            val topic = call.param("topicName").orEmpty()
            val page = call.param("page")?.toInt() ?: 1
            val all = visiblePosts().filter { topic in (it["topics"] as? List<*>).orEmpty() }
            mapOf("page" to page, "pageSize" to 20, "totalCount" to all.size,
                "list" to all.drop((page - 1) * 20).take(20).map { postView(it, personOf(call)) })
        }
        StandInBackend.route("GET", "/api/community/person/posts") { call ->
            val person = call.param("personId")!!.toDouble().toLong()
            pageOf(call, visiblePosts().filter { it["personId"] == person })
        }
        StandInBackend.route("GET", "/api/community/person/liked") { call ->
            val me = personOf(call)
            pageOf(call, visiblePosts().filter { post -> likes.any { it["personId"] == me && it["businessId"] == postIdOf(post) && it["likeContentType"] == 1 } })
        }
        StandInBackend.route("POST", "/api/community/like") { call ->
            val like = mutableMapOf<String, Any?>("personId" to personOf(call), "businessId" to call.param("businessId")!!.toDouble().toLong(),
                "likeContentType" to (call.param("likeContentType")?.toDouble()?.toInt() ?: 1))
            likes.removeAll { it == like }
            if (call.param("likeStatus")?.toDouble()?.toInt() == 1) likes.add(like)
            true
        }
        StandInBackend.route("GET", "/api/community/achieve/list") { call ->
            val person = call.param("personId")!!.toDouble().toLong()
            achieves.filter { it["personId"] == person }.map { it - "shownOn" }
        }
        StandInBackend.route("GET", "/api/community/welcome") { call ->
            mapOf("introList" to intros.toList(), "user" to profileOf(personOf(call)))
        }
        StandInBackend.route("GET", "/api/community/achieve/touch") { call ->
            val me = personOf(call)
            val channel = call.param("touchChannel")
            achieves.firstOrNull { it["personId"] == me && channel !in (it["shownOn"] as? List<*>).orEmpty() }
                ?.also { it["shownOn"] = (it["shownOn"] as? List<*>).orEmpty() + channel }
        }
        StandInBackend.route("POST", "/api/community/person/update") { call ->
            val profile = profileOf(personOf(call))
            listOf("avatarUrl", "nickname", "affectiveState").forEach { key ->
                call.body.get(key)?.let { profile[key] = StandInBackend.plain(it) }
            }
            true
        }
        StandInBackend.route("GET", "/api/community/person/info") { call ->
            mapOf("userVO" to profileOf(call.param("personId")?.toDouble()?.toLong() ?: personOf(call)))
        }
    }

    /** The signed-in caller's person id (its user id where the user has none). */
    internal fun personOf(call: StandInBackend.Call): Long {
        val token = call.token?.removePrefix("Bearer ")
        val userId = StandInBackend.collection("sessions").firstOrNull { it["token"] == token }?.get("userId")
            ?: throw StandInBackend.Failure(401, "登录已失效，请重新登录")
        val user = AuthRoutes.users.first { it["id"] == userId }
        return ((user["personId"] ?: userId) as Number).toLong()
    }

    /** One page (page, pageSize) of [list] as [call]'s person sees it. */
    private fun pageOf(call: StandInBackend.Call, list: List<Map<String, Any?>>): Map<String, Any?> {
        val page = call.param("page")?.toInt() ?: 1
        val size = call.param("pageSize")?.toInt() ?: 20
        return mapOf("page" to page, "pageSize" to size, "totalCount" to list.size,
            "list" to list.drop((page - 1) * size).take(size).map { postView(it, personOf(call)) })
    }

    private fun postIdOf(post: Map<String, Any?>) = (post["postId"] as Number).toLong()

    /** Posts not deleted, newest first. */
    private fun visiblePosts() = posts.filter { it["deleted"] != true }.sortedByDescending { postIdOf(it) }

    /** A post as [viewer] sees it: its author, counts, and whether the viewer liked and read it. */
    internal fun postView(post: Map<String, Any?>, viewer: Long): Map<String, Any?> {
        val id = postIdOf(post)
        val personId = (post["personId"] as Number).toLong()
        return post + mapOf(
            "personalInfoVO" to mapOf("userVO" to profileOf(personId)),
            "topicVOList" to (post["topics"] as? List<*>).orEmpty().map { mapOf("topicName" to it) },
            "postLike" to likes.any { it["businessId"] == id && it["personId"] == viewer && it["likeContentType"] == 1 },
            "isRead" to reads.any { it["postId"] == id && it["personId"] == viewer },
            "interactiveStatisticVO" to mapOf(
                "postId" to id,
                "likeCount" to likes.count { it["businessId"] == id && it["likeContentType"] == 1 },
                "commentCount" to StandInBackend.collection("communityComments").count { it["postId"] == id && it["deleted"] != true },
                "shareCount" to (post["shareCount"] ?: 0)
            )
        )
    }

    internal fun profileOf(personId: Long) = profiles.firstOrNull { it["personId"] == personId }
        ?: mutableMapOf<String, Any?>("personId" to personId).also { profiles.add(it) }
}
