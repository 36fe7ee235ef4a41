package cn.obbenix.app.login.ui

import activity.ActivityStack
import android.app.Activity
import com.therouter.router.Navigator
import com.therouter.router.interceptor.NavigationCallback

/**
 * Opening sign-in with isRemove: once the sign-in page is created, every other page is closed, so
 * back leaves the app instead of returning to a signed-out page.
 */
class LoginRouteCallback : NavigationCallback() {
    override fun onActivityCreated(navigator: Navigator, activity: Activity) {
        ActivityStack.instance.finishAllExcept(activity.javaClass)
    }
}
