package cn.obbenix.startup.utils

import cn.obbenix.manager.BuildConfig

/** The environment an API host belongs to. */
enum class EnvType { DEV, RPO }

object EnvUtils {
    /** The build's own host is production; any other (as the environment switch saves one) is not. */
    fun env(apiHost: String): EnvType = if (apiHost == BuildConfig.API_HOST) EnvType.RPO else EnvType.DEV
}
