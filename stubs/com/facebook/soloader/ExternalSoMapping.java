// Stand-in for React Native (com.facebook.react:react-android), whose engine needs native libraries
// that cannot load on this JVM: only the members App and rnengine/rnconfig use.
package com.facebook.soloader;

/** Maps library names onto the merged native libraries they live in. */
public interface ExternalSoMapping {
}
