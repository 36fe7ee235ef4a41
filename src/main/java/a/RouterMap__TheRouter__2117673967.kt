package a

import androidx.annotation.Keep

import com.therouter.router.RouteItem
import com.therouter.router.IRouterMapAPT
import com.therouter.router.addRouteItem

/**
 * The smart_robot module's route map, in TheRouter's generated form (the module's own is not in the tree).
 */
@Keep
class RouterMap__TheRouter__2117673967 : IRouterMapAPT {
    override fun init() {
        addRouteItem(RouteItem("/welmeTra/WelmeTraActivity", "cn.obbenix.smart_robot.ui.WelmeTraActivity", "", "智能助手"))
    }
}
