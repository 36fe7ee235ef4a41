package cn.obbenix.startup_services

import android.app.Activity
import android.content.Context
import androidx.annotation.Keep
import com.therouter.router.Navigator

@Keep
interface StartUpConfigService {
    val wxAppId: String
    fun umAppKey(): String
    fun umPushSecret(): String
    fun huaweiId(): String
    fun xiaomiId(): String
    fun xiaomiKey(): String
    fun oppoId(): String
    fun oppoKey(): String
    fun meizuId(): String
    fun meizuKey(): String
    fun honorId(): String
    fun shanYanId(): String
    fun versionCode(): Int
    fun versionName(): String
    fun cameraLicenseFileName(): String
    fun cameraLicenseId(): String
    fun refreshConfig(context: Context, force: Boolean)

    /** Opens the home page; withParams adds extras to its route. */
    fun toNextPage(context: Context, fromLogin: Boolean, withParams: (Navigator) -> Unit)
    fun navigateToMain(context: Context, withParams: (Navigator) -> Unit)
    fun startMainPage(activity: Activity)
    fun goHome(activity: Activity)
}
