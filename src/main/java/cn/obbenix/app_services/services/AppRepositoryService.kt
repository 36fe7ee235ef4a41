package cn.obbenix.app_services.services

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.annotation.Keep
import kotlinx.coroutines.CoroutineScope

@Keep
interface AppRepositoryService {
    fun enablePush()
    fun disablePush()
    fun setLocalTime(localTime: Long)
    fun setServerTime(serverTime: Long)
    fun getServerTime(): Long
    fun logOut(act: Activity)
    fun initSDK()
    fun getApiHost(): String
    fun isPro(): Boolean
    fun isDebugger(): Boolean
    fun getTeamID(): Long?
    fun getNimAppKey(): String
    fun getImServer(): String
    fun getAppPath(): String
    fun healthActivity(application: Application)

    /** Scope that lives as long as the app, for work that must outlast a screen. */
    val appCoroutineScope: CoroutineScope

    /** Query parameters handed to applets and web pages (token, user, device, role ...). */
    fun getRouterParameter(context: Context): MutableMap<String, Any?>
}
