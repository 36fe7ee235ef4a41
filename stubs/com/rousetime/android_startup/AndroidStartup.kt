// Stand-in for the android-startup library (com.rousetime:android-startup), which no registry serves:
// the members the app's startups use.
package com.rousetime.android_startup

import android.content.Context

/**
 * One startup task: [create] runs on the main thread or a background thread as
 * [callCreateOnMainThread] says, after every startup in [dependencies].
 */
abstract class AndroidStartup<T> {
    abstract fun create(context: Context): T?

    abstract fun callCreateOnMainThread(): Boolean

    /** Only read for background startups: true makes [StartupManager.await] wait for this one. */
    abstract fun waitOnMainThread(): Boolean

    open fun dependencies(): List<Class<out AndroidStartup<*>>>? = null
}
