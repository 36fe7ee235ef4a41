/*
 * Routes nine user service interfaces to their implementations for TheRouter. interception tests
 * the requested class against each interface in turn and returns the matching provider's result:
 * seven come from a create() method, and the verify and router services come from direct calls.
 * Each branch requires an empty parameter list, and an unmatched class or any arguments give null.
 * The flow-task hook adds nothing.
 */
package a

import android.content.Context
import androidx.annotation.Keep
import cn.obbenix.user.providerservices.PermissionManagerProvider
import cn.obbenix.user.providerservices.ProjectManagerProvider
import cn.obbenix.user.providerservices.UserComponentInitProvider
import cn.obbenix.user.providerservices.UserManagerProvider
import cn.obbenix.user.providerservices.UserRepositoryProvider
import cn.obbenix.user.providerservices.UserResProvider
import cn.obbenix.user.providerservices.UserSharProvider
import cn.obbenix.user_services.services.PermissionManagerService
import cn.obbenix.user_services.services.ProjectManagerService
import cn.obbenix.user_services.services.UserComponentInitService
import cn.obbenix.user_services.services.UserManagerService
import cn.obbenix.user_services.services.UserRepositoryService
import cn.obbenix.user_services.services.UserResService
import cn.obbenix.user_services.services.UserSharService
import cn.obbenix.user.providerservices.RouterServiceImpl
import cn.obbenix.user.providerservices.VerifyPendingServiceImpl
import router.RouterService
import com.therouter.inject.Interceptor
import com.therouter.flow.Digraph

@Keep
class ServiceProvider__TheRouter__240359478 : Interceptor {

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
        if (clazz == PermissionManagerService::class.java) {
            if (params.isEmpty()) {
                return PermissionManagerProvider.create() as? T
            }
        }
        if (clazz == ProjectManagerService::class.java) {
            if (params.isEmpty()) {
                return ProjectManagerProvider.create() as? T
            }
        }
        if (clazz == UserComponentInitService::class.java) {
            if (params.isEmpty()) {
                return UserComponentInitProvider.create() as? T
            }
        }
        if (clazz == UserManagerService::class.java) {
            if (params.isEmpty()) {
                return UserManagerProvider.create() as? T
            }
        }
        if (clazz == UserRepositoryService::class.java) {
            if (params.isEmpty()) {
                return UserRepositoryProvider.create() as? T
            }
        }
        if (clazz == UserResService::class.java) {
            if (params.isEmpty()) {
                return UserResProvider.create() as? T
            }
        }
        if (clazz == UserSharService::class.java) {
            if (params.isEmpty()) {
                return UserSharProvider.create() as? T
            }
        }
        // The leader page's real-name gate.
        if (clazz == verify.PendingService::class.java) {
            if (params.isEmpty()) {
                // verify.PendingService is named by its full package path rather than imported,
                // and VerifyPendingServiceImpl() is called directly instead of through a create()
                // factory.
                return VerifyPendingServiceImpl() as? T
            }
        }
        if (clazz == RouterService::class.java) {
            if (params.isEmpty()) {
                // RouterServiceImpl() is likewise called directly, so each RouterService request
                // invokes it again rather than reusing an earlier result.
                return RouterServiceImpl() as? T
            }
        }
        return null
    }
}
