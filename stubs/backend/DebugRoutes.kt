/*
 * The debug kit's path of the stand-in back-end (made up: the tree names none): the HTTP log kit's
 * uploaded cURLs, each {"curl"}, kept in HTTP_LOGS.
 */
package backend

object DebugRoutes {

    const val HTTP_LOGS = "debug.httpLogs"

    fun register() {
        StandInBackend.route("POST", "/debug/httpLog/upload") { call ->
            StandInBackend.collection(HTTP_LOGS).add(mutableMapOf("curl" to call.param("curl")))
            null
        }
    }
}
