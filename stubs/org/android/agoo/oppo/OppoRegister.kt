// Part of the push SDK stand-in (see com.umeng.message.PushAgent).
package org.android.agoo.oppo

import android.content.Context
import org.android.agoo.Channels

object OppoRegister {
    @JvmStatic
    fun register(context: Context, appKey: String, appSecret: String) { Channels.registered["oppo"] = listOf(appKey, appSecret) }
}
