package network

import com.zenletor.core.http.NetworkHelper

/** Creates retrofit APIs on the app's default client (the API host AppConfig set up). */
object ServiceCreator {
    fun <T> create(clazz: Class<T>): T = NetworkHelper.default.create(clazz)
}
