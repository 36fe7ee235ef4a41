// Part of the push SDK stand-in (see com.umeng.message.PushAgent): Umeng's setup, which the push
// SDK needs first; it keeps the app key it was given.
package com.umeng.commonsdk

import android.content.Context

object UMConfigure {
    const val DEVICE_TYPE_PHONE = 1
    var appKey: String? = null
        private set
    private var logEnabled = false

    @JvmStatic
    fun setLogEnabled(enabled: Boolean) { logEnabled = enabled }

    @JvmStatic
    fun init(context: Context, appKey: String, channel: String, deviceType: Int, pushSecret: String) {
        this.appKey = appKey
    }
}
