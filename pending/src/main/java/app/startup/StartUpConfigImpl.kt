package app.startup

import android.app.Activity
import android.content.Context

import cn.obbenix.applets_services.AppletRepositoryService
import cn.obbenix.home_services.HomeRepositoryService
import cn.obbenix.services.ServiceLocator
import cn.obbenix.startup_services.StartUpConfigService

import com.therouter.router.Navigator

class StartUpConfigImpl : StartUpConfigService {

    private val homeRepository: HomeRepositoryService? by lazy {
        ServiceLocator.instance().service(HomeRepositoryService::class.java)
    }

    private val appletRepository: AppletRepositoryService? by lazy {
        ServiceLocator.instance().service(AppletRepositoryService::class.java)
    }

    override fun getWxAppId(): String {
        return ""
    }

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

    override fun versionCode(): Int {
        return 1321
    }

    override fun versionName(): String {
        return "3.9.3"
    }

    override fun cameraLicenseFileName(): String = "idl-license.face-android"

    override fun cameraLicenseId(): String = "YOUR_FACE_LICENSE_ID"

    override fun toNextPage(context: Context, fromLogin: Boolean, withParams: (Navigator) -> Unit) {
        appletRepository?.loadAllUni(context)
        homeRepository?.toMain(context, true, properties_params = withParams) { d ->
            closeActivityIfNeeded(fromLogin, context, d)
        }
    }

    private fun closeActivityIfNeeded(fromLogin: Boolean, context: Context, d: Navigator) {
        if (fromLogin) {
            (context as? Activity)?.finish()
        }
    }
}
