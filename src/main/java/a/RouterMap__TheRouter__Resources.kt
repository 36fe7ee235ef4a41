package a

import androidx.annotation.Keep

import com.therouter.router.RouteItem
import com.therouter.router.IRouterMapAPT
import com.therouter.router.addRouteItem

/**
 * The resources module's route map, written in TheRouter's generated form (the module's own is not in the tree).
 */
@Keep
class RouterMap__TheRouter__Resources : IRouterMapAPT {
    override fun init() {
        addRoute()
    }

    companion object {
        const val THEROUTER_APT_VERSION: String = "1.2.4"

        const val COUNT: Int = 1

        const val ROUTERMAP0: String =
            "[{\"path\":\"/resources/video/player\",\"className\":\"cn.obbenix.resources.ui.VideoPlayerActivity\",\"action\":\"\",\"description\":\"视频播放\",\"params\":{}}]"

        @JvmStatic
        fun addRoute() {
            addRouteItem(RouteItem("/resources/video/player", "cn.obbenix.resources.ui.VideoPlayerActivity", "", "视频播放"))
        }
    }
}
