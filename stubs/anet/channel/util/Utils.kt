/*
 * Stand-in for Alibaba's anet network library (part of Umeng's push SDK, which is itself a
 * stand-in here): the app reads only its context, which the push SDK's start (UMConfigure.init)
 * hands it; until then there is none.
 */
package anet.channel.util

import android.content.Context

object Utils {
    @JvmStatic
    var context: Context? = null
}
