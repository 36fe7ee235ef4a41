/*
 * The stand-in back-end's labour paths (see StandInBackend): labour offers are kept as published,
 * and a worker reaches the boss of one through the phone of the person who published it.
 */
package backend

object LabourRoutes {

    fun register() {
        StandInBackend.route("GET", "/api/labour/boss/phone") { call ->
            val labour = StandInBackend.collection("labours").firstOrNull { it["id"].toString() == call.param("id") }
                ?: throw StandInBackend.Failure(404, "用工不存在")
            StandInBackend.collection("users").firstOrNull { it["personId"].toString() == labour["personId"].toString() }?.get("phoneNumber")
                ?: throw StandInBackend.Failure(404, "暂无联系方式")
        }
    }
}
