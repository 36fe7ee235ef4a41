package network

import com.zenletor.core.http.NetworkHelper
import config.ServerConfig
import json.GsonHolder
import kotlin.reflect.KClass
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** Creates retrofit APIs on the app's default client (the API host AppConfig set up). */
object ServiceCreator {
    fun <T> create(clazz: Class<T>): T = NetworkHelper.default.create(clazz)

    /** An API whose bodies are Moshi types (`@Json` names), read and written by the app's Moshi, on the API host. */
    operator fun <T : Any> get(clazz: KClass<T>): T = Retrofit.Builder().baseUrl(ServerConfig.apiHost())
        .addConverterFactory(MoshiConverterFactory.create(GsonHolder.getInstance())).build().create(clazz.java)
}
