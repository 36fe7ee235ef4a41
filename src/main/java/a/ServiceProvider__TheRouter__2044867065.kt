/*
 * Resolves LocationHelperService for TheRouter: a request with no parameters gets
 * LocationHelperProvider.create(), and anything else gets null. The flow-task entry points do
 * nothing, and FLOW_TASK_JSON is an empty JSON object.
 */
package a

import android.content.Context
import androidx.annotation.Keep
import cn.obbenix.map_services.LocationHelperService
import com.therouter.inject.Interceptor
import com.therouter.flow.Digraph
import location.LocationHelperProvider

@Keep
class ServiceProvider__TheRouter__2044867065 : Interceptor {

    companion object {
        @JvmStatic
        fun addFlowTask(context: Context, digraph: Digraph) {
            // No flow tasks to register.
        }

        const val FLOW_TASK_JSON = "{}"
        const val TAG = "Created by jdoe, and KSP Version is 1.2.4."
        const val THEROUTER_APT_VERSION = "1.2.4"
    }

    override fun initFlowTask(context: Context, digraph: Digraph) {
        addFlowTask(context, digraph)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> interception(clazz: Class<T>?, vararg params: Any?): T? {
        // Matching is by Class identity, so a request for a supertype or an implementation of
        // LocationHelperService returns null.
        if (clazz == LocationHelperService::class.java) {
            if (params.isEmpty()) {
                return LocationHelperProvider.create() as? T
            }
        }
        return null
    }
}
