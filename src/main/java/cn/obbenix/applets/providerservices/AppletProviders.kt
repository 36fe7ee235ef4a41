package cn.obbenix.applets.providerservices

import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import cn.obbenix.applets.AppletLauncher
import cn.obbenix.applets.service.AppletService
import cn.obbenix.applets_services.AppletComponentInitService
import cn.obbenix.applets_services.AppletRepositoryService
import cn.obbenix.services.ServiceLocator
import io.dcloud.feature.sdk.DCUniMPSDK
import org.json.JSONObject

object AppletComponentInitProvider {
    @JvmStatic
    fun create(): AppletComponentInitService = object : AppletComponentInitService {}
}

object AppletRepositoryProvider {
    @JvmStatic
    fun create(): AppletRepositoryService = object : AppletRepositoryService {
        /** Downloads and installs the bench's applets in [AppletService]. */
        override fun loadAllUni(context: Context) =
            JobIntentService.enqueueWork(context, AppletService::class.java, 1001, Intent())

        /** An applet installed in the uni-app runtime starts there; any other opens as an H5 applet. */
        override fun openApplet(context: Context, appUrl: String, page: String?, params: Map<String, String>?) =
            if (DCUniMPSDK.getInstance().isExistsApp(appUrl)) DCUniMPSDK.getInstance().startApp(context, appUrl, null, page, params?.let { JSONObject(it) })
            else AppletLauncher.getInstance().openPage(context, appUrl, page, params, null)

        /** The bench names no applet that moved to React Native. */
        override fun hasMigrateRnApp(appUrl: String) = false

        override fun migrateToRnRouterAndJump(context: Context, appUrl: String, page: String?) = startRN(context, appUrl, page)

        override fun startRN(context: Context, appId: String, path: String?) =
            ServiceLocator.getInstance().navigate("/axz/RN", context) { it.withString("appName", appId).withString("path", path) }
    }
}
