// Part of the push SDK stand-in (see com.umeng.message.PushAgent).
package org.android.agoo.mezu

import android.content.Context
import org.android.agoo.Channels

object MeizuRegister {
    @JvmStatic
    fun register(context: Context, appId: String, appKey: String) { Channels.registered["meizu"] = listOf(appId, appKey) }
}
