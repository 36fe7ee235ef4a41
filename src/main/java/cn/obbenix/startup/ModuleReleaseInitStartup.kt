/*
 * A startup task, created on the main thread without the main thread waiting, that starts
 * GrowingIO, sets its visitor and starts TingYun only when the app reports isPro and not
 * isDebugger.
 */
package cn.obbenix.startup

import android.app.Application
import android.content.Context
import cn.obbenix.app_services.services.AppRepositoryService
import cn.obbenix.growingio_services.GrowingioInitService
import cn.obbenix.growingio_services.TingYunInitService
import cn.obbenix.services.ServiceManager
import com.rousetime.android_startup.AndroidStartup

class ModuleReleaseInitStartup : AndroidStartup<String>() {
    private val appRepositoryService: AppRepositoryService? by lazy {
        ServiceManager.getInstance().getService(AppRepositoryService::class.java)
    }
    private val growingIoIntService: GrowingioInitService? by lazy {
        ServiceManager.getInstance().getService(GrowingioInitService::class.java)
    }
    private val tingYunInitService: TingYunInitService? by lazy {
        ServiceManager.getInstance().getService(TingYunInitService::class.java)
    }

    override fun callCreateOnMainThread(): Boolean = true
    override fun waitOnMainThread(): Boolean = false
    override fun create(context: Context): String? {
        // Both checks compare against literals. With no AppRepositoryService the result is null,
        // which equals neither true nor false, so nothing is started.
        if (appRepositoryService?.isPro() == true) {
            if (appRepositoryService?.isDebugger() == false) {
                // Casts the given context to Application. A Context that is not an Application
                // throws ClassCastException here, before any SDK starts.
                growingIoIntService?.initGrowing(context as Application)
                growingIoIntService?.setVisitor()
                tingYunInitService?.initTingYun(context as Application)
            }
        }
        return "modules_release_init"
    }

}
