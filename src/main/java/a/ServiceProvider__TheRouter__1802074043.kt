/*
 * Supplies PayService to TheRouter: interception hands back PayServiceProvider.create() for a
 * PayService request with no parameters and null otherwise, while initFlowTask delegates to the
 * empty static addFlowTask.
 */
package a

import android.content.Context
import androidx.annotation.Keep
import cn.obbenix.pay.providerservices.PayServiceProvider
import cn.obbenix.pay_services.PayService
import com.therouter.inject.Interceptor
import com.therouter.flow.Digraph

@Keep
class ServiceProvider__TheRouter__1802074043 : Interceptor {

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
        if (clazz == PayService::class.java) {
            if (params.isEmpty()) {
                // T is erased here, so as? T makes no real type check; null comes back only if
                // create() itself returns null.
                return PayServiceProvider.create() as? T
            }
        }
        return null
    }
}
