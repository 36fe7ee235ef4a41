// Stand-in for React Native (com.facebook.react:react-android), whose engine needs native libraries
// that cannot load on this JVM: only the members App and rnengine/rnconfig use.
package com.facebook.react;

/** A set of native modules and view managers given to the engine; none are created here. */
public interface ReactPackage {
}
