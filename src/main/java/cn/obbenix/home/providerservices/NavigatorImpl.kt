package cn.obbenix.home.providerservices

import android.app.Activity
import android.content.Context
import android.net.Uri
import cn.obbenix.app_services.services.utils.RouteDispatcher
import cn.obbenix.common_services.CommRepositoryService
import cn.obbenix.services.ServiceLocator
import router.Navigator

/**
 * The home screen's [Navigator]: the scan icon opens the common module's scanner (its result comes back to
 * MainActivity.onActivityResult), and a pending item's route is followed as any server link is.
 */
class NavigatorImpl : Navigator {
    override fun openScan(activity: Activity) {
        ServiceLocator.getInstance().getService(CommRepositoryService::class.java)?.readQrScan(activity)
    }

    override fun route(routerType: Int?, routerUrl: String?, params: Map<String, String>?, context: Context?) {
        if (context == null || routerUrl.isNullOrEmpty()) return
        val query = params.orEmpty().entries.joinToString("&") { "${Uri.encode(it.key)}=${Uri.encode(it.value)}" }
        RouteDispatcher.getInstance().route(context, if (query.isEmpty()) routerUrl else routerUrl + (if ('?' in routerUrl) "&" else "?") + query)
    }
}
