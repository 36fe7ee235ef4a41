package a

import android.content.Context
import androidx.annotation.Keep
import cn.obbenix.app.webview.providerservices.DocumentPreviewProvider
import cn.obbenix.common_services.DocumentPreviewService
import com.therouter.flow.Digraph
import com.therouter.inject.Interceptor

@Keep
class ServiceProvider__TheRouter__1679242666 : Interceptor {

    companion object {
        @JvmStatic
        fun addFlowTask(context: Context, digraph: Digraph) {
            // No flow tasks to register.
        }

        /**
         * An empty JSON object, which matches addFlowTask adding nothing to the digraph.
         */
        const val FLOW_TASK_JSON = "{}"
        const val TAG = "Created by jdoe, and KSP Version is 1.2.4."
        const val THEROUTER_APT_VERSION = "1.2.4"
    }

    override fun initFlowTask(context: Context, digraph: Digraph) {
        addFlowTask(context, digraph)
    }

    /**
     * A null clazz, a class not listed below, or any params at all leads to null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> interception(clazz: Class<T>?, vararg params: Any?): T? {
        if (clazz == DocumentPreviewService::class.java) {
            if (params.isEmpty()) {
                // T is erased, so this cast is unchecked and never fails here. A wrong T surfaces
                // at the caller's use site instead.
                return DocumentPreviewProvider.create() as? T
            }
        }
        // WebComponentInitService (WebComponentInitProvider) and WebviewProviderService
        // (WebviewProviderService2): no class in the build implements them.
        // if (clazz == WebComponentInitService::class.java) {
        //     if (params.isEmpty()) {
        //         return WebComponentInitProvider.create() as? T
        //     }
        // }
        // if (clazz == WebviewProviderService::class.java) {
        //     if (params.isEmpty()) {
        //         return WebviewProviderService2.create() as? T
        //     }
        // }
        return null
    }
}
