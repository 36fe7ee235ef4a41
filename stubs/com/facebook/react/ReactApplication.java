// Stand-in for React Native (com.facebook.react:react-android), whose engine needs native libraries
// that cannot load on this JVM: only the members App and rnengine/rnconfig use.
package com.facebook.react;

/** An Application that hands React Native its host. */
public interface ReactApplication {
    ReactNativeHost getReactNativeHost();
}
