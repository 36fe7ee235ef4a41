// Part of the push SDK stand-in (see com.umeng.message.PushAgent).
package org.android.agoo.xiaomi

import android.content.Context
import org.android.agoo.Channels

object MiPushRegistar {
    @JvmStatic
    fun register(context: Context, appId: String, appKey: String) { Channels.registered["xiaomi"] = listOf(appId, appKey) }
}
