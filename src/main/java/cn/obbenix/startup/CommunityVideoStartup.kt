/*
 * A startup task, created on the main thread without the main thread waiting for it, that starts
 * the community video engine when a CommunityVideoService is registered.
 */
package cn.obbenix.startup

import android.content.Context
import cn.obbenix.community_services.CommunityVideoService
import cn.obbenix.services.ServiceManager
import com.rousetime.android_startup.AndroidStartup

class CommunityVideoStartup : AndroidStartup<String>() {
    override fun callCreateOnMainThread(): Boolean = true

    override fun waitOnMainThread(): Boolean = false

    private val communityVideoService: CommunityVideoService? by lazy {
        ServiceManager.getInstance().getService(CommunityVideoService::class.java)
    }

    override fun create(context: Context): String {
        // Passes the application context rather than the given one; if no service is registered,
        // the ?. call skips this and the task still returns its name.
        communityVideoService?.initEngine(context.applicationContext)

        return "CommunityVideoStartup"
    }
}
