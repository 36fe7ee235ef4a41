package a

import androidx.annotation.Keep

import com.therouter.router.RouteItem
import com.therouter.router.IRouterMapAPT
import com.therouter.router.addRouteItem

/**
 * The community module's routes.
 */
@Keep
class RouterMap__TheRouter__1551404474 : IRouterMapAPT {
    override fun init() {
        addRoute()
    }

    companion object {
        @JvmStatic
        fun addRoute() {
            addRouteItem(RouteItem("/community/editWorkInfo", "cn.obbenix.community.ui.EditWorkInfoActivity", "", "编辑资料"))
        }
    }
}
