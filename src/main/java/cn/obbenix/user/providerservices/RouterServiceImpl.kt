package cn.obbenix.user.providerservices

import android.content.Context
import cn.obbenix.app_services.services.utils.UniAppRouter
import router.RouterService

/** Opens a uni-app mini program's page, [pagePath] being "#page", through the applet runtime. */
class RouterServiceImpl : RouterService {
    override fun openMiniProgram(context: Context, app_id: String, pagePath: String) =
        UniAppRouter.instance().openPage(context, app_id + pagePath)
}
