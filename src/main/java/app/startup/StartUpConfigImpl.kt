/*
 * Supplies startup configuration (fixed keys, version and license values) and the navigation that
 * follows startup or sign-in. Home, login and applet services are found lazily through the service
 * locator, and each step is skipped when its service is missing. toNextPage is the shared path for
 * navigateToMain and startMainPage: it starts applet loading, opens the home page and, only when
 * coming from sign-in, finishes the calling activity.
 */
package app.startup

import android.app.Activity
import android.content.Context

import cn.obbenix.applets_services.AppletRepositoryService
import cn.obbenix.home_services.HomeRepositoryService
import cn.obbenix.login_services.LoginServiceProvider
import cn.obbenix.manager.App
import cn.obbenix.services.ServiceLocator
import cn.obbenix.startup_services.StartUpConfigService

import com.therouter.router.Navigator
import kotlinx.coroutines.launch

class StartUpConfigImpl : StartUpConfigService {

    private val homeRepository: HomeRepositoryService? by lazy {
        ServiceLocator.getInstance().getService(HomeRepositoryService::class.java)
    }

    private val loginService: LoginServiceProvider? by lazy {
        ServiceLocator.getInstance().getService(LoginServiceProvider::class.java)
    }

    private val appletRepository: AppletRepositoryService? by lazy {
        ServiceLocator.getInstance().getService(AppletRepositoryService::class.java)
    }

    override val wxAppId: String
        get() = ""

    override fun umAppKey(): String {
        return ""
    }

    override fun umPushSecret(): String {
        return ""
    }

    override fun huaweiId(): String {
        return ""
    }

    override fun xiaomiId(): String {
        return ""
    }

    override fun xiaomiKey(): String {
        return ""
    }

    override fun oppoId(): String {
        return ""
    }

    override fun oppoKey(): String {
        return ""
    }

    override fun meizuId(): String {
        return ""
    }

    override fun meizuKey(): String {
        return ""
    }

    override fun honorId(): String {
        return ""
    }

    override fun shanYanId(): String {
        return ""
    }

    /**
     * The version code and name are fixed here rather than read from the installed package, as
     * AppRepositoryImpl does for appVersion.
     */
    override fun versionCode(): Int {
        return 1321
    }

    override fun versionName(): String {
        return "3.9.3"
    }

    override fun cameraLicenseFileName(): String = "idl-license.face-android"

    override fun cameraLicenseId(): String = "YOUR_FACE_LICENSE_ID"

    override fun toNextPage(context: Context, fromLogin: Boolean, withParams: (Navigator) -> Unit) {
        // Applet loading starts before the home page opens; the completion lambda given to
        // startHomeActivity decides whether the caller closes.
        appletRepository?.loadAllUni(context)
        homeRepository?.startHomeActivity(context, true, withParams = withParams) { d ->
            closeActivityIfNeeded(fromLogin, context, d)
        }
    }

    /**
     * Passes fromLogin as false, so the calling screen stays open.
     */
    override fun navigateToMain(context: Context, withParams: (Navigator) -> Unit) = toNextPage(context, false, withParams)

    /** A signed-in user who opens sign-in goes to the home page instead, and sign-in closes. */
    override fun startMainPage(activity: Activity) = toNextPage(activity, true) {}

    /** Back to the home page, closing the pages above it. */
    override fun goHome(activity: Activity) {
        // Unlike toNextPage, this neither loads applets nor passes a completion callback, so
        // nothing here finishes the calling activity.
        homeRepository?.startHomeActivity(activity, true)
    }

    /**
     * Fetches the user's organisation, role and product configuration again; with [force] the
     * user and the pages that show them are refreshed too.
     */
    override fun refreshConfig(context: Context, force: Boolean) {
        // Runs on the app-wide scope, so the fetch is not tied to the caller's lifetime, and this
        // method returns before the fetch finishes.
        App.instance.appCoroutineScope.launch {
            // runCatching drops any failure without a report; force only inverts the first-launch
            // flag, so force = true sends isFirstLaunch = false.
            runCatching { loginService?.getDefaultRole(isFirstLaunch = !force) }
        }
    }

    private fun closeActivityIfNeeded(fromLogin: Boolean, context: Context, d: Navigator) {
        // The activity is finished only when coming from sign-in and the context is an Activity;
        // any other Context is left as it is.
        if (fromLogin) {
            (context as? Activity)?.finish()
        }
    }
}
