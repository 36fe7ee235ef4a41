package a

import androidx.annotation.Keep

import com.therouter.router.RouteItem
import com.therouter.router.IRouterMapAPT
import com.therouter.router.addRouteItem

/**
 * The smart_robot module's route map, written in TheRouter's generated form (the module's own is not in the tree).
 */
@Keep
class RouterMap__TheRouter__2117673967 : IRouterMapAPT {
    override fun init() {
        addRoute()
    }

    companion object {
        const val THEROUTER_APT_VERSION: String = "1.2.4"

        const val COUNT: Int = 1

        const val ROUTERMAP0: String =
            "[{\"path\":\"/welmeTra/WelmeTraActivity\",\"className\":\"cn.obbenix.smart_robot.ui.SmartRobotActivity\",\"action\":\"\",\"description\":\"智能助手\",\"params\":{}}]"

        @JvmStatic
        fun addRoute() {
            addRouteItem(RouteItem("/welmeTra/WelmeTraActivity", "cn.obbenix.smart_robot.ui.SmartRobotActivity", "", "智能助手"))
        }
    }
}
