package rnconfig

import com.facebook.react.ReactPackage

/**
 * The app's own React Native package, appended after the linked ones. The app has no native module
 * or view manager of its own to put in it.
 */
class AppReactPackage : ReactPackage
