/*
 * Builds and holds an OkHttp and Retrofit setup and hands out Retrofit interface proxies for it.
 * The Builder collects settings, the private constructor copies them, and an OkHttpClient is made
 * from them unless the builder already supplies one. create builds a Retrofit instance only on a
 * cache miss and stores the proxy in a map shared by every NetworkHelper instance. applyDefault
 * must run before default is read.
 */
package com.zenletor.core.http

import java.net.Proxy
import java.util.concurrent.TimeUnit

import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import tech.linjiang.pandora.Pandora

class NetworkHelper private constructor(builder: Builder) {

    companion object {
        /**
         * Stays null until some instance calls applyDefault.
         */
        private var defaultInstance: NetworkHelper? = null

        //缓存接口对象
        private val cacheMap = HashMap<String, Any>()

        /**
         * Applies the block to a fresh Builder, so omitted settings keep the Builder defaults.
         */
        fun build(block: Builder.() -> Unit = {}): NetworkHelper {
            val builder = Builder()
            block(builder)
            return builder.build()
        }

        /**
         * Throws rather than returning null, so reading it before applyDefault fails at once.
         */
        val default: NetworkHelper
            get() {
                if (defaultInstance == null) throw NullPointerException("default NetworkHelper is null~")
                return defaultInstance!!
            }
    }

    private var baseUrl: String? = null
    private var useProxy: Boolean = false
    private var timeout: Long = 30
    private var cache: Cache? = null
    private lateinit var okClient: OkHttpClient
    private var interceptors: List<Interceptor> = mutableListOf()

    init {
        apply {
            baseUrl = builder.baseUrl
            useProxy = builder.useProxy
            timeout = builder.timeout
            cache = builder.cache
            interceptors = builder.interceptors
            // This must come last because createClient reads cache, timeout, useProxy and
            // interceptors. A supplied client is used as is, so those settings then have no effect
            // on it.
            okClient = builder.okClient ?: createClient()
        }
    }

    private fun createClient(): OkHttpClient {
        val log = HttpLoggingInterceptor()
        log.level = HttpLoggingInterceptor.Level.NONE

        val builder = OkHttpClient.Builder().cache(cache).addInterceptor(log).addInterceptor(Pandora.get().interceptor)
        return builder.run {
            connectTimeout(timeout, TimeUnit.SECONDS)
            readTimeout(timeout, TimeUnit.SECONDS)
            writeTimeout(timeout, TimeUnit.SECONDS)
            callTimeout(timeout, TimeUnit.SECONDS)
            // With useProxy false, any system proxy is bypassed.
            if (!useProxy) {
                proxy(Proxy.NO_PROXY)
            }
            // Custom interceptors are added after the logging and Pandora interceptors, so they
            // run after them.
            interceptors.forEach(this::addInterceptor)
            build()
        }
    }

    private fun createRetrofit() = with(Retrofit.Builder()) {
        // The base URL is checked only here, on the first create call, and not when the helper is
        // built.
        baseUrl(this@NetworkHelper.baseUrl ?: throw NullPointerException("base url is null~"))
        client(okClient)
        addConverterFactory(GsonConverterFactory.create())
        build()
    }

    /**
     * 根据apiService 生成相应的接口代理对象，并且缓存接口对象
     */
    fun <T> create(clz: Class<T>): T {
        // For example, base URL X and interface Api give the key "X#Api". Since the map is shared,
        // two helpers with the same base URL get the same proxy for an interface.
        val key = "$baseUrl#${clz.name}"
        if (!cacheMap.containsKey(key)) {
            val result = createRetrofit().create(clz)
            cacheMap[key] = result as Any
        }
        return cacheMap[key] as T
    }

    /**
     * 设置默认配置实例 实例之后，之后的请求默认使用该配置实例
     */
    fun applyDefault() {
        defaultInstance = this
    }

    class Builder {

        var baseUrl: String? = null
        var okClient: OkHttpClient? = null
        var cache: Cache? = null
        var useProxy: Boolean = false
        var timeout: Long = 30
        var interceptors = mutableListOf<Interceptor>()

        fun build(): NetworkHelper {
            return NetworkHelper(this)
        }
    }
}
