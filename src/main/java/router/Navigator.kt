package router

import android.app.Activity
import android.content.Context

/** Opens pages for the home screen: the QR scanner, and a pending item's route by its type. */
interface Navigator {
    fun openScan(activity: Activity)
    fun route(routerType: Int?, routerUrl: String?, params: Map<String, String>?, context: Context?)
}
