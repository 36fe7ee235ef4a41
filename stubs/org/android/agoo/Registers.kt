// Part of the push SDK stand-in (see com.umeng.message.PushAgent): the phone makers' channels,
// each kept as registered with the ids it was given (a phone here has none of their services).
package org.android.agoo

import android.content.Context

object Channels {
    val registered = LinkedHashMap<String, List<String>>()
}
