package cn.obbenix.panelbusiness_service.services

import androidx.annotation.Keep

/** The panel business module's applet check; no module of this build provides it. */
@Keep
interface IPanelBusinessService {
    suspend fun checkApplet(appId: String, type: String): Any?
    fun isDebug(): Boolean
}
