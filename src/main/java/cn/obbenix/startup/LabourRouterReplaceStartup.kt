/*
 * A startup task that registers LabourPathReplaceInterceptor with TheRouter off the main thread,
 * without the main thread waiting.
 */
package cn.obbenix.startup

import android.content.Context
import com.rousetime.android_startup.AndroidStartup
import com.therouter.router.addPathReplaceInterceptor

class LabourRouterReplaceStartup : AndroidStartup<String>() {

    override fun callCreateOnMainThread(): Boolean = false

    override fun waitOnMainThread(): Boolean = false

    override fun create(context: Context): String {
        addPathReplaceInterceptor(LabourPathReplaceInterceptor())
        // This label is the task's String result.
        return "router_config"
    }
}
