package cn.obbenix.app_services.services.utils

import android.content.Context
import cn.obbenix.applets_services.AppletRepositoryService
import cn.obbenix.services.ServiceLocator

/**
 * Opens a page of a uni-app applet, addressed as "appId#page".
 */
class UniAppRouter private constructor() {

    fun openPage(context: Context, url: String) {
        ServiceLocator.getInstance().getService(AppletRepositoryService::class.java)
            ?.openApplet(context, url.substringBefore("#"), url.substringAfter("#", "").ifEmpty { null }, null)
    }

    companion object {
        private val instance = UniAppRouter()

        fun instance() = instance
    }
}
