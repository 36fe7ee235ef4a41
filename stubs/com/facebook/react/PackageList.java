// Stand-in for the PackageList that React Native's autolinking generates from node_modules; this
// build has no node_modules, so no native package is linked.
package com.facebook.react;

import android.app.Application;

import java.util.ArrayList;

public class PackageList {
    public PackageList(Application application) {
    }

    public ArrayList<ReactPackage> getPackages() {
        return new ArrayList<>();
    }
}
