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
    }
}
