/*
 * Resolves three services for TheRouter, each through create() and only when no parameters are
 * given: ResultRepositoryService from ResultRepositoryProvider, ResumeUIProvider from
 * ResumeUIProviderFactory, and team.TeamFragmentProvider from TeamFragmentProviderFactory. Any
 * other request returns null, and the flow-task hooks register nothing.
 */
package a

import android.content.Context
import androidx.annotation.Keep
import cn.obbenix.resume.providerservices.ResultRepositoryProvider
import cn.obbenix.resume.providerservices.ResumeUIProviderFactory
import cn.obbenix.resume.providerservices.TeamFragmentProviderFactory
import cn.obbenix.resume_services.ResultRepositoryService
import cn.obbenix.resume_services.ResumeUIProvider
import com.therouter.inject.Interceptor
import com.therouter.flow.Digraph

@Keep
class ServiceProvider__TheRouter__42220436 : Interceptor {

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
        if (clazz == ResultRepositoryService::class.java) {
            if (params.isEmpty()) {
                return ResultRepositoryProvider.create() as? T
            }
        }
        if (clazz == ResumeUIProvider::class.java) {
            if (params.isEmpty()) {
                return ResumeUIProviderFactory.create() as? T
            }
        }
        // The team page that the leader page and the team pages host.
        if (clazz == team.TeamFragmentProvider::class.java) {
            if (params.isEmpty()) {
                // team.TeamFragmentProvider is named by its full package path, not imported; the
                // result of create() is returned as T with no runtime check because T is erased.
                return TeamFragmentProviderFactory.create() as? T
            }
        }
        return null
    }
}
