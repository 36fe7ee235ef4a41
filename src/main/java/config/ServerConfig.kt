package config

import app.support.KvStore
import cn.obbenix.manager.BuildConfig

/**
 * Where the API is: the host that the debug kit's environment switch saved, else the build's.
 */
object ServerConfig {
    fun apiHost(): String = KvStore.of("").getString("", null) ?: BuildConfig.API_HOST

    /** The IM server: reached through the API host. */
    fun imServer(): String = apiHost()
}
