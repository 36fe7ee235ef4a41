/*
 * The stand-in back-end's community paths (see StandInBackend): each person's community profile
 * is kept as it is edited, and answered back from what was kept.
 */
package backend

object CommunityRoutes {

    /** Community profiles (personId, nickname, avatarUrl, affectiveState). */
    val profiles get() = StandInBackend.collection("communityProfiles")

    fun register() {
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
    private fun personOf(call: StandInBackend.Call): Long {
        val token = call.token?.removePrefix("Bearer ")
        val userId = StandInBackend.collection("sessions").firstOrNull { it["token"] == token }?.get("userId")
            ?: throw StandInBackend.Failure(401, "登录已失效，请重新登录")
        val user = AuthRoutes.users.first { it["id"] == userId }
        return ((user["personId"] ?: userId) as Number).toLong()
    }

    private fun profileOf(personId: Long) = profiles.firstOrNull { it["personId"] == personId }
        ?: mutableMapOf<String, Any?>("personId" to personId).also { profiles.add(it) }
}
