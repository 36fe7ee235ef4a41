// Stand-in for React Native (com.facebook.react:react-android), whose engine needs native libraries
// that cannot load on this JVM: only the members the app calls.
package com.facebook.react.modules.core;

/** The host's own back handling, for a back press that no React app takes. */
public interface DefaultHardwareBackBtnHandler {
    void invokeDefaultOnBackPressed();
}
