package cn.obbenix.applets

import android.content.Context
import cn.obbenix.applets.utils.H5CacheManager
import cn.obbenix.applets.utils.OfflinePackageCache
import cn.obbenix.base.pojo.get
import repository.AppletRepository

/** Checks an H5 applet with the back-end and readies its offline package: the launch facts (domain, version, allowOpen, clearCache). */
object AppletValidator {
    suspend fun validate(context: Context, appId: String, isOffline: Boolean): Map<String, Any?>? {
        val item = AppletRepository().checkApplet(appId, "h5").get()
        OfflinePackageCache.getInstance().put(appId, item)
        return H5CacheManager.buildCacheInfo(item, isOffline)
    }
}
