/*
 * Supplies DeviceMonitorService to TheRouter through interception and returns null for any other
 * class or for any call that passes parameters; initFlowTask only forwards to the empty
 * addFlowTask.
 */
package a

import android.content.Context
import androidx.annotation.Keep
import cn.obbenix.device_monitor_services.DeviceMonitorService
import com.therouter.inject.Interceptor
import devicemonitor.DeviceMonitorServiceFactory
import com.therouter.flow.Digraph

@Keep
class ServiceProvider__TheRouter__1978535760 : Interceptor {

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
        if (clazz == DeviceMonitorService::class.java) {
            if (params.isEmpty()) {
                // Unlike the other providers, this invokes DeviceMonitorServiceFactory() directly
                // instead of a create() method, and whatever that call yields is returned as the
                // service.
                return DeviceMonitorServiceFactory() as? T
            }
        }
        return null
    }
}
