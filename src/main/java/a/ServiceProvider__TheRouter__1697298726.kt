/*
 * Answers TheRouter's lookup for SplashServiceProvider with the object from
 * SplashServiceProviderFactory.create() when the request has no parameters, and returns null for
 * any other class or parameter list; initFlowTask forwards to the companion's addFlowTask, which
 * registers nothing.
 */
package a

import android.content.Context
import androidx.annotation.Keep
import cn.obbenix.splash_services.SplashServiceProvider
import com.therouter.inject.Interceptor
import com.therouter.flow.Digraph
import splash.SplashServiceProviderFactory

@Keep
class ServiceProvider__TheRouter__1697298726 : Interceptor {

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
        if (clazz == SplashServiceProvider::class.java) {
            if (params.isEmpty()) {
                return SplashServiceProviderFactory.create() as? T
            }
        }
        return null
    }
}
