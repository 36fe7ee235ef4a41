/*
 * Maps two service interfaces to their providers for TheRouter: AppletComponentInitService to
 * AppletComponentInitProvider.create() and AppletRepositoryService to
 * AppletRepositoryProvider.create(), each only when no parameters are passed. Anything else yields
 * null, and the flow-task hook is a no-op, in line with the empty FLOW_TASK_JSON.
 */
package a

import android.content.Context
import androidx.annotation.Keep
import cn.obbenix.applets.providerservices.AppletComponentInitProvider
import cn.obbenix.applets.providerservices.AppletRepositoryProvider
import cn.obbenix.applets_services.AppletComponentInitService
import cn.obbenix.applets_services.AppletRepositoryService
import com.therouter.inject.Interceptor
import com.therouter.flow.Digraph

@Keep
class ServiceProvider__TheRouter__1714599498 : Interceptor {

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
        if (clazz == AppletComponentInitService::class.java) {
            if (params.isEmpty()) {
                return AppletComponentInitProvider.create() as? T
            }
        }
        if (clazz == AppletRepositoryService::class.java) {
            if (params.isEmpty()) {
                return AppletRepositoryProvider.create() as? T
            }
        }
        return null
    }
}
