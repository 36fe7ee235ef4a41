/*
 * Implements the app repository service by forwarding to app-wide singletons and to user and
 * project services looked up through the service locator. Clock values are written into and read
 * back from App, so getServerTime returns whatever setServerTime last stored. getRouterParameter
 * gathers device, session and role data into one map, and reads the version through a helper that
 * turns any lookup failure into null.
 */
package app.startup

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.PackageInfo

import cn.obbenix.app_services.services.AppRepositoryService
import cn.obbenix.base.BaseApp
import cn.obbenix.manager.App
import cn.obbenix.services.AppConfig
import cn.obbenix.services.ServiceLocator
import cn.obbenix.startup_services.StartUpService
import cn.obbenix.user_services.services.ProjectManagerService
import cn.obbenix.user_services.services.UserManagerService

import support.DeviceIdentity
import app.support.KvStore
import support.SystemInfo

import roles.UserRole

import kotlinx.coroutines.CoroutineScope

import config.HealthMonitor
import config.ServerConfig

import cn.obbenix.startup.utils.EnvType
import cn.obbenix.startup.utils.EnvUtils

class AppRepositoryImpl : AppRepositoryService {

    /**
     * Looked up on first use and cached by lazy, including a null result when no service is
     * registered; token, user id and team id then come back null.
     */
    private val userManager: UserManagerService? by lazy {
        ServiceLocator.getInstance().getService(UserManagerService::class.java)
    }

    private val projectManager: ProjectManagerService? by lazy {
        ServiceLocator.getInstance().getService(ProjectManagerService::class.java)
    }

    override fun enablePush() {
    }

    override fun disablePush() {
    }

    override fun setLocalTime(localTime: Long) {
        App.localTime = localTime
    }

    override fun setServerTime(serverTime: Long) {
        App.serverTime = serverTime
    }


    override fun logOut(act: Activity) {
    }

    override fun initSDK() {
        // If no StartUpService is registered, the call is skipped without error.
        ServiceLocator.getInstance().getService(StartUpService::class.java)?.init(App.instance)
    }

    override fun getApiHost(): String = ServerConfig.apiHost()

    /**
     * Production is detected from the API host: the host is mapped to an environment and compared
     * with EnvType.RPO.
     */
    override fun isPro(): Boolean = EnvUtils.env(getApiHost()) == EnvType.RPO


    override fun getTeamID(): Long? = userManager?.teamId()


    override fun getNimAppKey(): String {
        return KvStore.of("").getString("", "") ?: ""
    }

    override fun isDebugger(): Boolean {
        return false
    }

    override fun healthActivity(application: Application) {
        HealthMonitor.start(application)
    }

    override val appCoroutineScope: CoroutineScope
        get() = App.instance.appCoroutineScope

    override fun getRouterParameter(context: Context): MutableMap<String, Any?> {
        // A new map is built on each call, and its values may be null when the user service or the
        // package info is missing.
        val param = HashMap<String, Any?>()
        param["systemModel"] = SystemInfo.model()
        param["token"] = userManager?.token
        param["userId"] = userManager?.getUserId()
        param["teamId"] = ""
        param[""] = DeviceIdentity.deviceId(App.instance)
        param["system"] = "android"
        param["isHarmonyOS"] = SystemInfo.isHarmonyOs()
        param["appVersion"] = getPackageInfo2(context)?.versionName
        param["clientType"] = AppConfig.clientType()

        // A manager app sends MANAGER plus the workspace id as tenantId; otherwise the role is
        // LEADER only when isLeader() returns true, so a missing user service gives WORKER.
        if (AppConfig.isManagerApp()) {
            param["role"] = UserRole.MANAGER.role
            param["tenantId"] = projectManager?.getWorkspaceId()
        } else {
            param["role"] =
                if (userManager?.isLeader() == true) UserRole.LEADER.role else UserRole.WORKER.role
        }
        return param
    }

    private fun getPackageInfo2(context: Context): PackageInfo? {
        var info: PackageInfo? = null
        // Any exception from the package manager is printed and turned into null, which leaves
        // appVersion null instead of failing the whole map.
        info = try {
            context
                .packageManager
                .getPackageInfo(context.packageName, 16384)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        return info

    }

    override fun getAppPath(): String {
        return BaseApp.instance.cacheDir.path
    }

    override fun getServerTime(): Long {
        return App.serverTime
    }

    override fun getImServer(): String {
        return ServerConfig.imServer()
    }
}
