package rnconfig

import com.facebook.react.modules.network.OkHttpClientFactory
import com.facebook.react.modules.network.OkHttpClientProvider
import okhttp3.OkHttpClient

/**
 * Makes the client React Native's network module uses, from React Native's own default builder.
 */
class AppOkHttpClientFactory : OkHttpClientFactory {
    override fun createNewNetworkModuleClient(): OkHttpClient = OkHttpClientProvider.createClientBuilder().build()
}
