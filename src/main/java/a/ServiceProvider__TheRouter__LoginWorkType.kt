package a

import android.content.Context
import androidx.annotation.Keep
import business.SelectorService
import cn.obbenix.app.login.providerservices.PublishServiceImpl
import cn.obbenix.app.login.providerservices.SelectorServiceImpl
import cn.obbenix.app.login.providerservices.WorkTypeHelperImpl
import com.therouter.flow.Digraph
import com.therouter.inject.Interceptor
import service.PublishService
import worktype.WorkTypeHelper

/**
 * The login module's work type picker services, in the form of the generated maps: each branch
 * answers one interface; an unmatched class, or any params, gives null.
 */
@Keep
class ServiceProvider__TheRouter__LoginWorkType : Interceptor {

    @Suppress("UNCHECKED_CAST")
    override fun <T> interception(clazz: Class<T>?, vararg params: Any?): T? {
        if (params.isNotEmpty()) return null
        return when (clazz) {
            PublishService::class.java -> PublishServiceImpl() as T
            WorkTypeHelper::class.java -> WorkTypeHelperImpl() as T
            SelectorService::class.java -> SelectorServiceImpl() as T
            else -> null
        }
    }

    // No flow tasks.
    override fun initFlowTask(context: Context, digraph: Digraph) {}
}
