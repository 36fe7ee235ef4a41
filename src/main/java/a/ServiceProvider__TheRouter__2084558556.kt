/*
 * Hands TeamRepositoryProvider.create() to TheRouter when TeamRepositoryService is requested
 * without parameters; every other lookup returns null. initFlowTask runs the companion's
 * addFlowTask, which registers no tasks, so calling it has no effect on the digraph.
 */
package a

import android.content.Context
import androidx.annotation.Keep
import cn.obbenix.team.providerservices.TeamRepositoryProvider
import cn.obbenix.team_services.TeamRepositoryService
import com.therouter.inject.Interceptor
import com.therouter.flow.Digraph

@Keep
class ServiceProvider__TheRouter__2084558556 : Interceptor {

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
        if (clazz == TeamRepositoryService::class.java) {
            if (params.isEmpty()) {
                return TeamRepositoryProvider.create() as? T
            }
        }
        return null
    }
}
