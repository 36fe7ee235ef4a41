/*
 * Stand-in for Pandora, an on-device inspection tool that no registry serves: its network
 * interceptor, which the app adds to every OkHttp client, passes each call through unchanged.
 */
package tech.linjiang.pandora

import okhttp3.Interceptor

class Pandora private constructor() {

    val interceptor: Interceptor = Interceptor { chain -> chain.proceed(chain.request()) }

    companion object {
        private val instance = Pandora()

        @JvmStatic
        fun get(): Pandora = instance
    }
}
