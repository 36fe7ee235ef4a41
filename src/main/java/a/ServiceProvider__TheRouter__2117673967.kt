/*
 * Provides SmartRobotInitService to TheRouter: interception returns
 * SmartRobotInitServiceFactory.create() for an empty parameter list and null in every other case.
 * No flow tasks are registered, so initFlowTask has no effect.
 */
package a

import android.content.Context
import androidx.annotation.Keep
import cn.obbenix.smart_robot.providerservices.SmartRobotInitServiceFactory
import cn.obbenix.smart_robot_services.SmartRobotInitService
import com.therouter.inject.Interceptor
import com.therouter.flow.Digraph

@Keep
class ServiceProvider__TheRouter__2117673967 : Interceptor {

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
        if (clazz == SmartRobotInitService::class.java) {
            if (params.isEmpty()) {
                // A null from create() stays null through as? T, so the caller gets the same null
                // as for an unknown class.
                return SmartRobotInitServiceFactory.create() as? T
            }
        }
        return null
    }
}
