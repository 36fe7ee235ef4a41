/*
 * The location paths of the stand-in back-end (cn.obbenix.map.repository.LbsRepository): the upload
 * configs kept per city (filled by whoever sets them; one without a cityCode serves every city) and
 * the users' location authorisation answers as sent.
 */
package backend

import backend.StandInBackend.collection

object LbsRoutes {

    const val CONFIGS = "lbs.configs"
    const val AUTH = "lbs.auth"

    fun register() {
        StandInBackend.route("POST", "/lbs/config") { call ->
            val city = call.param("cityCode")
            collection(CONFIGS).lastOrNull { it["cityCode"] == null || it["cityCode"] == city }
        }
        StandInBackend.route("POST", "/lbs/authStatus") { call ->
            collection(AUTH).add((StandInBackend.plain(call.body) as MutableMap<String, Any?>).apply { put("token", call.token) }); null
        }
    }
}
