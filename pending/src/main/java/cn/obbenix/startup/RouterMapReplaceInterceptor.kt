/*
 * Hands each RouteItem given to b to RouteMapReplacer.replace, together with the stored Context,
 * and returns what that produces.
 */
package cn.obbenix.startup

import android.content.Context
import com.therouter.router.RouteItem
import ym.d_2

class RouterMapReplaceInterceptor(val context: Context) : d_2() {
    override fun b(routeItem: RouteItem): RouteItem {
        return RouteMapReplacer.replace(context, routeItem)
    }
}
