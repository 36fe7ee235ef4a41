package cn.obbenix.services

import com.zenletor.core.http.NetworkHelper
import config.ServerConfig

/**
 * The app's unified configuration: the switches that tell this build's behaviour apart, and the
 * default network client for the API host that the settings name ([ServerConfig]).
 */
object AppConfig {

    /** Builds the default client for the current API host; run again after the host changes. */
    fun init() {
        NetworkHelper.build { baseUrl = ServerConfig.apiHost() }.applyDefault()
    }

    /** This app opens the home screen with organisation switching (/home/mainActivity). */
    fun isNewHome(): Boolean = true

    /** Fast startup (a shorter splash, roles fetched in the background) is off. */
    fun isFastStartup(): Boolean = false

    /** Routes check the sign-in before they open a page. */
    fun isLoginCheckSkipped(): Boolean = false

    /** This build is the manager app (cn.obbenix.manager), not the worker or sign-in-only app. */
    fun isManagerApp(): Boolean = true

    fun isWorkerApp(): Boolean = false

    /** The client type the back-end and web pages know this app by, as its sign-in sends it. */
    fun clientType(): String = "cmp"
}
