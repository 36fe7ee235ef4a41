// Stand-in for React Native (com.facebook.react:react-android), whose engine needs native libraries
// that cannot load on this JVM: only the members App and rnengine/rnconfig use.
package com.facebook.react;

import android.app.Application;

import java.util.List;

/** Holds the settings the engine is built from. */
public abstract class ReactNativeHost {
    protected ReactNativeHost(Application application) {
    }

    public abstract boolean getUseDeveloperSupport();

    protected abstract List<ReactPackage> getPackages();

    /** The asset the JS bundle is read from. */
    protected String getBundleAssetName() {
        return "index.android.bundle";
    }
}
