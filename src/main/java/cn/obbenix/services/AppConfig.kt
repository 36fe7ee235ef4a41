package cn.obbenix.services

import cn.obbenix.user_services.services.UserManagerService
import com.zenletor.core.http.NetworkHelper
import okhttp3.Interceptor
import config.ServerConfig

/**
 * The app's unified configuration: the switches that tell this build's behaviour apart, and the
 * default network client for the API host that the settings name ([ServerConfig]).
 */
object AppConfig {

    /**
     * Builds the default client for the current API host; run again after the host changes. Each
     * request carries the session's token ("Bearer ...") as its Authorization header.
     */
    fun init() {
        NetworkHelper.build {
            baseUrl = ServerConfig.apiHost()
            interceptors += Interceptor { chain ->
                val token = ServiceLocator.getInstance().getService(UserManagerService::class.java)?.token
                chain.proceed(chain.request().newBuilder().apply { if (!token.isNullOrEmpty()) header("Authorization", token) }.build())
            }
        }.applyDefault()
    }

    /** This app opens the home screen with organisation switching (/home/mainActivity). */
    fun isNewHome(): Boolean = true

    /** Organisation switching comes with the new home. */
    fun canSwitchOrg(): Boolean = isNewHome()

    /** A person is signed in. */
    fun isLogin(): Boolean = ServiceLocator.getInstance().getService(UserManagerService::class.java)?.isLogin() == true

    /** Fast startup (a shorter splash, roles fetched in the background) is off. */
    fun isFastStartup(): Boolean = false

    /** Routes check the sign-in before they open a page. */
    fun isLoginCheckSkipped(): Boolean = false

    /** This build is the manager app (cn.obbenix.manager), not the worker or sign-in-only app. */
    fun isManagerApp(): Boolean = true

    fun isWorkerApp(): Boolean = false

    /** The client type the back-end and web pages know this app by, as its sign-in sends it. */
    fun clientType(): String = "cmp"

    /** The job-hunting card (find workers, post a job) is off: the manager home shows its tools and data cards. */
    fun isJobHuntingEnabled(): Boolean = false

    /** This build is the domestic (cmp) app, not the overseas one. */
    fun isCmpBuild(): Boolean = true

    /** Applets are checked by the applet repository: no panel business module is built. */
    fun usePanelService(): Boolean = false

    /** Applets may open in debug mode when the app repository says the debugger is on. */
    fun isDebugEnabled(): Boolean = true

    /** Whether the user is signed in to an organisation (the manager app's workspaces). */
    fun isOrgEnv(): Boolean = canSwitchOrg()

    /** God mode as the debug kit last left it; it takes effect with the next start. */
    var isGodMode: Boolean = false
        private set

    fun setGodMode(open: Boolean) {
        isGodMode = open
    }

    object settings {
        const val isOverseas = false
    }
}
