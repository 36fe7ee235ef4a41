package a

import android.content.Context
import androidx.annotation.Keep
import cn.obbenix.community.providerservices.CommunityComponentInitProvider
import cn.obbenix.community.providerservices.CommunityUserManagerProvider
import cn.obbenix.community.providerservices.CommunityVideoProvider
import cn.obbenix.community_services.CommunityComponentInitService
import cn.obbenix.community_services.CommunityUserManagerService
import cn.obbenix.community_services.CommunityVideoService
import com.therouter.flow.Digraph
import com.therouter.inject.Interceptor

/** The community module's service providers. */
@Keep
class ServiceProvider__TheRouter__1551404474 : Interceptor {

    override fun initFlowTask(context: Context, digraph: Digraph) {}

    @Suppress("UNCHECKED_CAST")
    override fun <T> interception(clazz: Class<T>?, vararg params: Any?): T? {
        if (clazz == CommunityUserManagerService::class.java && params.isEmpty()) {
            return CommunityUserManagerProvider.create() as? T
        }
        if (clazz == CommunityComponentInitService::class.java && params.isEmpty()) {
            return CommunityComponentInitProvider.create() as? T
        }
        if (clazz == CommunityVideoService::class.java && params.isEmpty()) {
            return CommunityVideoProvider.create() as? T
        }
        return null
    }
}
