// Part of the push SDK stand-in (see com.umeng.message.PushAgent).
package org.android.agoo.huawei

import android.content.Context
import org.android.agoo.Channels

object HuaWeiRegister {
    @JvmStatic
    fun register(context: Context) { Channels.registered["huawei"] = emptyList() }
}
