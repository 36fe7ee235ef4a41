package cache

import app.support.KvStore
import java.math.BigDecimal

/** The version of each H5 applet's offline package on disk (0: none). */
object CacheVersionReader {
    private val store get() = KvStore.of("h5_cache_version")

    fun getVersion(appId: String): BigDecimal = store.getString(appId, null)?.toBigDecimalOrNull() ?: BigDecimal.ZERO

    fun saveVersion(appId: String, version: BigDecimal) = store.put(appId, version.toPlainString(), true)
}
