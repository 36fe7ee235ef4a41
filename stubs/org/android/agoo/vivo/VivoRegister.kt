// Part of the push SDK stand-in (see com.umeng.message.PushAgent).
package org.android.agoo.vivo

import android.content.Context
import org.android.agoo.Channels

object VivoRegister {
    @JvmStatic
    fun register(context: Context) { Channels.registered["vivo"] = emptyList() }
}
