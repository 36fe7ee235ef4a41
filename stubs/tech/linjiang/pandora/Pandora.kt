/*
 * Stand-in for Pandora, an on-device inspection tool that no registry serves: its network
 * interceptor, which the app adds to every OkHttp client, records each call, as Pandora's does,
 * into the app's HTTP log (`k6.AiStreamRepository.StreamEventListener`, which the debug kit's HTTP
 * log lists) and passes it on unchanged.
 */
package tech.linjiang.pandora

import k6.AiStreamRepository
import okhttp3.Interceptor

class Pandora private constructor() {

    val interceptor: Interceptor = AiStreamRepository.StreamEventListener.get()

    companion object {
        private val instance = Pandora()

        @JvmStatic
        fun get(): Pandora = instance
    }
}
