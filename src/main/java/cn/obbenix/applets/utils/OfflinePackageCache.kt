package cn.obbenix.applets.utils

import cn.obbenix.applets.pojo.Bench
import java.util.concurrent.ConcurrentHashMap

/** The applets' details last fetched, by appId, while the app runs. */
class OfflinePackageCache private constructor() {
    private val items = ConcurrentHashMap<String, Bench.App.AppItem>()

    fun get(appId: String): Bench.App.AppItem? = items[appId]

    fun put(appId: String, item: Bench.App.AppItem) {
        items[appId] = item
    }

    companion object {
        private val instance = OfflinePackageCache()

        fun getInstance() = instance
    }
}
