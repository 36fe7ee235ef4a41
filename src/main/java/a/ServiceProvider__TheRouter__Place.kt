package a

import android.content.Context
import androidx.annotation.Keep
import city.SelectCityProvider
import city.SelectCityService
import com.therouter.flow.Digraph
import com.therouter.inject.Interceptor
import map.MapHelper
import map.MapHelperProvider

/** The place pickers' providers: the city picker (SelectCityService) and the map helper (MapHelper). */
@Keep
class ServiceProvider__TheRouter__Place : Interceptor {

    override fun initFlowTask(context: Context, digraph: Digraph) {
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> interception(clazz: Class<T>?, vararg params: Any?): T? {
        if (params.isNotEmpty()) return null
        return when (clazz) {
            SelectCityService::class.java -> SelectCityProvider.create() as? T
            MapHelper::class.java -> MapHelperProvider.create() as? T
            else -> null
        }
    }
}
