package a

import androidx.annotation.Keep

import com.therouter.router.RouteItem
import com.therouter.router.IRouterMapAPT
import com.therouter.router.addRouteItem

/**
 * The resume module's route map, written in TheRouter's generated form (the module's own is not in the tree):
 * its two team pages, both the one team page's host.
 */
@Keep
class RouterMap__TheRouter__Resume : IRouterMapAPT {
    override fun init() {
        addRoute()
    }

    companion object {
        const val THEROUTER_APT_VERSION: String = "1.2.4"

        const val COUNT: Int = 2

        const val ROUTERMAP0: String =
            "[{\"path\":\"/resume/TeamManagerResumeActivity\",\"className\":\"cn.obbenix.resume.ui.activity.TeamActivity\",\"action\":\"\",\"description\":\"班组信息\",\"params\":{}},{\"path\":\"/resume/EditTeamActivity\",\"className\":\"cn.obbenix.resume.ui.activity.TeamActivity\",\"action\":\"\",\"description\":\"编辑班组\",\"params\":{}}]"

        @JvmStatic
        fun addRoute() {
            addRouteItem(RouteItem("/resume/TeamManagerResumeActivity", "cn.obbenix.resume.ui.activity.TeamActivity", "", "班组信息"))
            addRouteItem(RouteItem("/resume/EditTeamActivity", "cn.obbenix.resume.ui.activity.TeamActivity", "", "编辑班组"))
        }
    }
}
