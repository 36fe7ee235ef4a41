/*
 * Looks up the internal status_bar_height dimension through reflection and returns it in pixels;
 * on any exception the trace is printed and 0 is returned.
 */
package cn.obbenix.app.webview

import android.content.Context

fun getStatusBarHeight(context: Context): Int {
    var statusBarHeight = 0
    try {
        val clazz = Class.forName("com.android.internal.R\$dimen")
        val `object` = clazz.newInstance()
        val height = clazz.getField("status_bar_height")[`object`].toString().toInt()
        statusBarHeight = context.resources.getDimensionPixelSize(height)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return statusBarHeight
}
