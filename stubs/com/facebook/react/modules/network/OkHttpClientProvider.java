// Stand-in for React Native (com.facebook.react:react-android), whose engine needs native libraries
// that cannot load on this JVM: only the members App and rnengine/rnconfig use.
package com.facebook.react.modules.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class OkHttpClientProvider {
    private static OkHttpClientFactory sFactory;

    public static void setOkHttpClientFactory(OkHttpClientFactory factory) {
        sFactory = factory;
    }

    /** The network module's client: the set factory's, else one from the default builder. */
    public static OkHttpClient createClient() {
        return sFactory != null ? sFactory.createNewNetworkModuleClient() : createClientBuilder().build();
    }

    /** No timeouts, as React Native's network module expects. */
    public static OkHttpClient.Builder createClientBuilder() {
        return new OkHttpClient.Builder()
            .connectTimeout(0, TimeUnit.MILLISECONDS)
            .readTimeout(0, TimeUnit.MILLISECONDS)
            .writeTimeout(0, TimeUnit.MILLISECONDS);
    }
}
