/*
 * The applets' path of the stand-in back-end (repository.AppletRepository): the workbench's app
 * groups, each {"id", "name", "appItems": [{"appId", "name", "url", "version", "versionCode"}]}, as
 * kept in APPS (tests fill it as the operators' console would).
 */
package backend

object AppletRoutes {

    const val APPS = "applets.apps"

    fun register() {
        StandInBackend.route("GET", "/basic/microApp/appList") { mapOf("apps" to StandInBackend.collection(APPS).toList()) }
        // One applet's item (with its "domain" and "type" when kept), as the launcher checks it before opening.
        StandInBackend.route("GET", "/basic/microApp/check") { call ->
            StandInBackend.collection(APPS).flatMap { (it["appItems"] as? List<*>).orEmpty() }
                .firstOrNull { (it as? Map<*, *>)?.get("appId") == call.param("appId") } ?: throw StandInBackend.Failure(404, "应用不存在")
        }
    }
}
