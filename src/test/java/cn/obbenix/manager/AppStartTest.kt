package cn.obbenix.manager

import android.app.Dialog
import cn.obbenix.manager.startup.RouterStartUp
import android.view.View
import cn.obbenix.resources.R
import cn.obbenix.services.ServiceLocator
import cn.obbenix.splash.ui.SplashActivity
import cn.obbenix.startup_services.StartUpService
import com.therouter.router.matchRouteMap
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import startup.StartUpServiceImpl
import android.content.Intent
import cn.obbenix.manager.common.manager.UserManager
import cn.obbenix.manager.model.pojo.User
import cn.obbenix.manager.ui.module.login.LoginActivity
import org.robolectric.Shadows.shadowOf

/** The app's start as Android runs it: App from the manifest, then the launcher intent. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun launcherShowsSplashAskingForPrivacyConsent() {
        assertTrue(RuntimeEnvironment.getApplication() is App)
        assertSame(RuntimeEnvironment.getApplication(), App.instance)
        AppHost.useStandInBackend()

        val shown = AppHost.start(AppHost.launcherIntent())

        assertTrue(shown is SplashActivity)
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertNotNull(dialog.findViewById<View>(R.id.tvAgree))
    }

    @Test
    fun startupRegistersRoutesAndServices() {
        RouterStartUp.routeMaps.forEach { map ->
            map.javaClass.getDeclaredField("ROUTERMAP0").let { it.isAccessible = true; it.get(null) as String }
                .let { json -> Regex("\"path\":\"([^\"]+)\"").findAll(json).map { it.groupValues[1] }.toList() }
                .forEach { path -> assertNotNull(path, matchRouteMap(path)) }
        }
        val service = ServiceLocator.getInstance().getService(StartUpService::class.java)
        assertTrue(service is StartUpServiceImpl)
        assertSame(service, ServiceLocator.getInstance().getService(StartUpService::class.java))
        assertEquals("cn.obbenix.manager", service!!.getProcessName(App.instance))
        // An interface that no built provider serves gives null, which callers skip with ?.
        assertNull(ServiceLocator.getInstance().getService(Runnable::class.java))
    }

    @Test
    fun managerSplashGoesOnToSignInOrHome() {
        AppHost.useStandInBackend()
        UserManager.clear()
        shadowOf(App.instance).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val splash = Intent().setClassName(App.instance, "cn.obbenix.manager.ui.module.SplashActivity")

        assertTrue(AppHost.start(splash) is LoginActivity)

        UserManager.setToken("t1")
        UserManager.save(User(id = 1L))
        assertTrue(AppHost.start(splash) is cn.obbenix.home.ui.MainActivity)
    }
}
