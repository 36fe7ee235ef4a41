package messaging

import android.content.Context
import cn.obbenix.push.PushManager

object PushRegistry {
    /** Where a notification opened through a phone maker's channel goes: the click handler PushManager was given. */
    var onMessage: ((Context, Map<String, String>) -> Unit)? = { context, extra -> PushManager.notifyClick?.invoke(context, extra) }
}
