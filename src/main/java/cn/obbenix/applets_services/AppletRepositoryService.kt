package cn.obbenix.applets_services

import android.content.Context
import androidx.annotation.Keep

@Keep
interface AppletRepositoryService {
    fun loadAllUni(context: Context)
    fun openApplet(context: Context, appUrl: String, page: String?, params: Map<String, String>?)

    /** True when the applet at appUrl has moved to React Native. */
    fun hasMigrateRnApp(appUrl: String): Boolean
    fun migrateToRnRouterAndJump(context: Context, appUrl: String, page: String?)
    fun startRN(context: Context, appId: String, path: String?)
}
