// Stand-in for React Native (com.facebook.react:react-android), whose engine needs native libraries
// that cannot load on this JVM: only the members App and rnengine/rnconfig use.
package com.facebook.soloader;

import android.content.Context;

public class SoLoader {
    /** Nothing to load: React Native's native libraries are not on this JVM. */
    public static void init(Context context, ExternalSoMapping externalSoMapping) {
    }
}
