/*
 * A startup task, created on the main thread without the main thread waiting, that pre-initializes
 * the NIM component and then has the team repository service add its router replace interceptor.
 */
package cn.obbenix.startup

import android.content.Context
import cn.obbenix.nim_services.NImComponentInitService
import cn.obbenix.services.ServiceManager
import cn.obbenix.team_services.TeamRepositoryService
import com.rousetime.android_startup.AndroidStartup

class NimPreStartUp : AndroidStartup<String>() {
    private val nimService: NImComponentInitService? by lazy {
        ServiceManager.getInstance().getService(NImComponentInitService::class.java)
    }

    private val teamRepositoryService: TeamRepositoryService? by lazy {
        ServiceManager.getInstance().getService(TeamRepositoryService::class.java)
    }

    override fun callCreateOnMainThread(): Boolean {
        return true
    }

    override fun waitOnMainThread(): Boolean {
        return false
    }

    override fun create(context: Context): String {
        // Each step is skipped on its own when its service is not registered, so a missing NIM
        // service does not stop the interceptor step.
        nimService?.preInit(context)
        teamRepositoryService?.addRouterReplaceInterceptor()
        return "nim_pre"
    }
}
