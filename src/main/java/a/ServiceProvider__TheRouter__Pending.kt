package a

import android.content.Context
import androidx.annotation.Keep
import banner.BannerService
import banner.BannerServiceImpl
import com.therouter.flow.Digraph
import com.therouter.inject.Interceptor
import location.LocationService
import location.LocationServiceImpl
import recruit.ReleaseJobService
import recruit.ReleaseJobServiceImpl
import share.SessionRepository
import share.SessionRepositoryImpl

/**
 * The providers of the role choice's and the home's gates (account.PendingService,
 * service.PendingService), the find-workers page's publishing and banners, the community's
 * locating and the job pages' WeChat share, in the form of the generated maps.
 */
@Keep
class ServiceProvider__TheRouter__Pending : Interceptor {

    override fun initFlowTask(context: Context, digraph: Digraph) {
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> interception(clazz: Class<T>?, vararg params: Any?): T? {
        if (params.isNotEmpty()) return null
        return when (clazz) {
            account.PendingService::class.java -> account.PendingServiceImpl() as T
            service.PendingService::class.java -> service.PendingServiceImpl() as T
            ReleaseJobService::class.java -> ReleaseJobServiceImpl() as T
            BannerService::class.java -> BannerServiceImpl() as T
            LocationService::class.java -> LocationServiceImpl() as T
            SessionRepository::class.java -> SessionRepositoryImpl() as T
            else -> null
        }
    }
}
