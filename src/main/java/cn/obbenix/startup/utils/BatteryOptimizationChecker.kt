package cn.obbenix.startup.utils

import cn.obbenix.app_services.services.AppRepositoryService
import cn.obbenix.manager.BuildConfig
import cn.obbenix.services.ServiceLocator

/**
 * The environment switch's host lists: each environment's API host and IM key. The tree names no
 * other environment's host, so each holds the build's own host and the app's IM key.
 */
object BatteryOptimizationChecker {
    private fun buildHosts(): List<String> = listOf(
        BuildConfig.API_HOST,
        ServiceLocator.getInstance().getService(AppRepositoryService::class.java)?.getNimAppKey().orEmpty(),
    )

    fun devHosts(): List<String> = buildHosts()

    fun canaryHosts(): List<String> = buildHosts()

    fun betaHosts(): List<String> = buildHosts()

    fun stableHosts(): List<String> = buildHosts()

    fun liteHosts(): List<String> = buildHosts()
}
