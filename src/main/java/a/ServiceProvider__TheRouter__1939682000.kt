/*
 * Resolves two camera services for TheRouter: CameraXService comes from
 * CameraXServiceProvider.create() and OCRRepositoryService from OCRRepositoryProvider.create(),
 * each only for a call with an empty params array. Other classes, or a matching class sent with
 * arguments, get null, and no flow tasks are added.
 */
package a

import android.content.Context
import androidx.annotation.Keep
import cn.obbenix.camerax.providerservices.CameraXServiceProvider
import cn.obbenix.camerax.providerservices.OCRRepositoryProvider
import cn.obbenix.camerax_services.CameraXService
import cn.obbenix.camerax_services.OCRRepositoryService
import com.therouter.inject.Interceptor
import com.therouter.flow.Digraph

@Keep
class ServiceProvider__TheRouter__1939682000 : Interceptor {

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
        if (clazz == CameraXService::class.java) {
            // Passing even one argument, including a single null, makes params non-empty and skips
            // this provider.
            if (params.isEmpty()) {
                return CameraXServiceProvider.create() as? T
            }
        }
        if (clazz == OCRRepositoryService::class.java) {
            if (params.isEmpty()) {
                return OCRRepositoryProvider.create() as? T
            }
        }
        return null
    }
}
