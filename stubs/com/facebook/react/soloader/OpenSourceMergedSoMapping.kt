// Stand-in for React Native (com.facebook.react:react-android), whose engine needs native libraries
// that cannot load on this JVM: only the members App and rnengine/rnconfig use.
package com.facebook.react.soloader

import com.facebook.soloader.ExternalSoMapping

/** React Native's mapping of its libraries onto the merged ones it ships. */
object OpenSourceMergedSoMapping : ExternalSoMapping
