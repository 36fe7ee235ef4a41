/*
 * The location paths of the stand-in back-end (cn.obbenix.map.repository.LbsRepository): the upload
 * configs kept per city (filled by whoever sets them; one without a cityCode serves every city) and
 * the users' location authorisation answers as sent, and the places the place picker searches
 * (kept as the map's place records: shortName, fullName, lat, lng, city, cityCode, ...).
 */
package backend

import backend.StandInBackend.collection

object LbsRoutes {

    const val CONFIGS = "lbs.configs"
    const val AUTH = "lbs.auth"
    const val PLACES = "lbs.places"

    fun register() {
        StandInBackend.route("POST", "/lbs/config") { call ->
            val city = call.param("cityCode")
            collection(CONFIGS).lastOrNull { it["cityCode"] == null || it["cityCode"] == city }
        }
        StandInBackend.route("POST", "/lbs/authStatus") { call ->
            collection(AUTH).add((StandInBackend.plain(call.body) as MutableMap<String, Any?>).apply { put("token", call.token) }); null
        }
        StandInBackend.route("POST", "/lbs/poi/search") { call ->
            val keyword = call.param("keyword").orEmpty()
            val city = call.param("cityCode")
            collection(PLACES).filter { place ->
                (city.isNullOrEmpty() || place["cityCode"] == city) &&
                    listOf(place["shortName"], place["fullName"]).any { it?.toString()?.contains(keyword) == true }
            }
        }
    }
}
