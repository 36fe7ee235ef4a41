// Stand-in for React Native (com.facebook.react:react-android), whose engine needs native libraries
// that cannot load on this JVM: only the members App and rnengine/rnconfig use.
package com.facebook.react.modules.network;

import okhttp3.OkHttpClient;

/** Makes the client React Native's network module uses. */
public interface OkHttpClientFactory {
    OkHttpClient createNewNetworkModuleClient();
}
