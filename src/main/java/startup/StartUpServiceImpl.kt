package startup

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import androidx.startup.AppInitializer
import cn.obbenix.manager.initial.UniAppInitial
import cn.obbenix.services.ServiceLocator
import cn.obbenix.startup.CommunityVideoStartup
import cn.obbenix.startup.KoinStartup
import cn.obbenix.startup.ModuleInitStartup
import cn.obbenix.startup.ModuleReleaseInitStartup
import cn.obbenix.startup.MonitorStartup
import cn.obbenix.startup.NimPreStartUp
import cn.obbenix.startup_services.StartUpService
import cn.obbenix.user_services.services.UserManagerService
import com.rousetime.android_startup.StartupManager
import okhttp3.Interceptor
import tech.linjiang.pandora.Pandora

/**
 * Runs the app's startups: at every launch those that start no SDK, then, once the privacy policy
 * is agreed to (now, or at an earlier launch), those that do.
 */
class StartUpServiceImpl : StartUpService {

    override fun startUp(application: Application) {
        StartupManager.Builder()
            .addStartup(NimPreStartUp())
            .addStartup(KoinStartup())
            .build(application)
            .start()
            .await()
        // A first agreement runs init through AppRepositoryService.initSDK instead.
        if (ServiceLocator.getInstance().getService(UserManagerService::class.java)?.isAllowPrivacy == true) {
            init(application)
        }
    }

    override fun init(application: Application) {
        StartupManager.Builder()
            .addStartup(ModuleReleaseInitStartup())
            .addStartup(MonitorStartup())
            .addStartup(CommunityVideoStartup())
            .addStartup(ModuleInitStartup())
            .build(application)
            .start()
            .await()
        // The uni-app runtime (the manager's start-up), then its native module.
        AppInitializer.getInstance(application).initializeComponent(UniAppInitial::class.java)
        UniAppInitial.Dependency.registerModule()
    }

    override fun getProcessName(context: Context): String? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) return Application.getProcessName()
        val pid = Process.myPid()
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return am.runningAppProcesses?.firstOrNull { it.pid == pid }?.processName
    }

    /** The SSE clients get the inspector that every other client of the app carries. */
    override fun getSSEInterceptors(): List<Interceptor> = listOf(Pandora.get().interceptor)
}
