/*
 * Stand-in for Alibaba's anet network library (part of Umeng's push SDK, which is itself a
 * stand-in here): the app reads only its application context.
 */
package anet.channel.util

import android.content.Context
import com.zenletor.core.BaseApp

object Utils {
    @JvmStatic
    val context: Context get() = BaseApp.instance
}
