package cn.obbenix.services

import android.content.Context
import com.therouter.TheRouter
import com.therouter.router.Navigator
import java.util.concurrent.ConcurrentHashMap

/**
 * The one way modules reach each other: a service comes from the TheRouter provider that a/ maps
 * for its interface, and is kept until [clear]; a page opens by its route path.
 */
class ServiceLocator private constructor() {

    private val services = ConcurrentHashMap<Class<*>, Any>()

    /** The service for [clazz], or null when no built provider hands one out. */
    fun <T> getService(clazz: Class<T & Any>): T? {
        services[clazz]?.let { return clazz.cast(it) }
        val service = TheRouter.get(clazz) ?: return null
        return clazz.cast(services.putIfAbsent(clazz, service) ?: service)
    }

    /** Opens the page that [path] routes to; [block] adds the extras. */
    fun navigate(path: String, context: Context?, block: (Navigator) -> Unit = {}) {
        TheRouter.build(path).also(block).navigation(context)
    }

    fun open(path: String, context: Context?, block: (Navigator) -> Unit = {}) = navigate(path, context, block)

    companion object {
        private val instance = ServiceLocator()

        @JvmStatic
        fun getInstance(): ServiceLocator = instance

        /** Drops the services handed out so far; the next request asks the providers again. */
        @JvmStatic
        fun clear() = instance.services.clear()
    }
}
