/*
 * Adapts the router's navigation callback. On arrival it finishes every tracked activity except
 * the last one. When a route is lost, it runs the default handling and then the lambda passed in.
 */
package timing

import activity.ActivityStack
import com.therouter.router.Navigator
import com.therouter.router.interceptor.NavigationCallback as BaseNavigationCallback

class NavigationCallback(
    val onLost: (Navigator) -> Unit
) : BaseNavigationCallback() {
    override fun onArrival(postcard: Navigator) {
        // Runs after navigation has arrived, leaving only the last tracked activity open.
        ActivityStack.instance.finishAllButTop()
    }

    override fun onFound(postcard: Navigator) {
    }

    override fun onLost(navigator: Navigator, requestCode: Int) {
        super.onLost(navigator, requestCode)
        // The lambda gets the navigator only; the request code is not passed on.
        onLost.invoke(navigator)
    }
}
