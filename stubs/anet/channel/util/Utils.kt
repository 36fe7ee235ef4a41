/*
 * Stand-in for Alibaba's anet network library (part of Umeng's push SDK, which is itself a
 * stand-in here): the app reads only its application context, which the library takes from the
 * platform (the process's current application), not from the app's own classes.
 */
package anet.channel.util

import android.content.Context

object Utils {
    @JvmStatic
    val context: Context get() = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context
}
