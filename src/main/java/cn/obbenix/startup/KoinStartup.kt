package cn.obbenix.startup

import android.content.Context
import com.rousetime.android_startup.AndroidStartup
import di.KoinHolder

/** Starts Koin, which the pages' view models come from. */
class KoinStartup : AndroidStartup<String>() {
    override fun callCreateOnMainThread(): Boolean = true

    override fun waitOnMainThread(): Boolean = false

    override fun create(context: Context): String {
        KoinHolder.get(context)
        return "KoinStartup"
    }
}
