package banner

import android.content.Context
import cn.obbenix.app_services.services.utils.RouteDispatcher

/** A banner leads where its link routes, as the home list follows a row's link. */
class BannerServiceImpl : BannerService {
    override fun act(jumpType: String?, jumpUrl: String?, extras: Map<String, Any?>?, context: Context) {
        jumpUrl?.takeIf { it.isNotEmpty() }?.let { RouteDispatcher.getInstance().route(context, it) }
    }
}
