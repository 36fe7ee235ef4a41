/*
 * Opens a page described by a router type and a router string. Type 1 goes to startUniApp, 2 to
 * startNative and 3 to startWeb. A null router returns at once. Before dispatching, start opens
 * the home activity through ServiceLocator whenever the activity stack is empty. startNative and
 * startUniApp fall back to the application instance when no context is passed.
 */
package cn.obbenix.manager.utils

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import cn.obbenix.manager.App
import activity.ActivityStack
import cn.obbenix.manager.ext.startUniApp
import cn.obbenix.services.ServiceLocator
import com.zenletor.core.BaseApp

object StartPageUtils {

    fun start(routerType: Int?, router: String?, params: Map<String, String?>? = null, context: Context? = null) {
        if (router == null) {
            return
        }
        // With no activity on the stack, the home MainActivity is launched before the routed page so that
        // page opens on top of it.
        if (ActivityStack.instance.hasNoActivities()) {
            ServiceLocator.getInstance().open("/home/mainActivity", context)
        }
        when {
            // A null routerType, or any value other than 1 to 3, matches no branch, so only the
            // home-activity step may have run.
            routerType != null && routerType == 1 -> startUniApp(router, params, context)
            routerType != null && routerType == 2 -> startNative(router, params, context)
            routerType != null && routerType == 3 -> startWeb(router, params, context)
        }

    }

    private fun startNative(router: String, params: Map<String, String?>?, context: Context?) {
        val intent = Intent()
        // The router must be a fully qualified activity class name inside this app's package.
        intent.component = ComponentName(App.instance.packageName, router)
        params?.let {
            for (key in it.keys) {
                intent.putExtra(key, it[key])
            }
        }
        // A null or non-activity context has no task to join. The intent therefore gets
        // FLAG_ACTIVITY_NEW_TASK and is started from the application.
        if (context is Activity || context is FragmentActivity) {
            context.startActivity(intent)
        } else {
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            App.instance.startActivity(intent)
        }
    }

    private fun startWeb(router: String, params: Map<String, String?>?, context: Context?) {

    }

    private fun startUniApp(router: String, params: Map<String, String?>?, context: Context?) {
        // Router format: "<appId>#<path>", path is optional
        val indexOf = router.indexOf('#')
        var appId = ""
        var path = ""
        // Only the first '#' splits the string. "abc#pages/x#y" gives appId "abc" and path
        // "pages/x#y", while "abc" gives appId "abc" and an empty path.
        if (indexOf == -1) {
            appId = router
        } else {
            appId = router.substring(0, indexOf)
            path = router.substring(indexOf + 1)
        }
        val context = context ?: BaseApp.instance
        context.startUniApp(appId, path, params)
    }
}
