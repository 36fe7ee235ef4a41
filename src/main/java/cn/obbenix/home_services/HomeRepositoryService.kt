/*
 * Declares the home-screen service contract: suspend calls that load pending items, pending
 * counts, banners, update info, the device id, app workspaces and basic status, plus navigation
 * helpers and workspace dialogs shown through a FragmentManager. The @Keep annotation keeps the
 * interface name when code is shrunk. Most results are untyped maps or lists of maps, so callers
 * read fields by key. The suspend functions must be called from a coroutine. @Throws only declares
 * the checked exceptions for Java callers.
 */
package cn.obbenix.home_services

import android.content.Context
import android.content.pm.PackageManager
import androidx.annotation.Keep
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.therouter.router.Navigator
import java.io.File
import java.io.IOException

/**
 * 提供首页所需的服务
 */
@Keep
interface HomeRepositoryService {

    /**
     * 获取待办列表
     */
    @Throws(IOException::class)
    suspend fun getPendingList(params: Map<String, Any?>): List<Map<String, Any>>

    /**
     * Callers must handle PackageManager.NameNotFoundException as well as IOException, because
     * both are declared here.
     */
    @Throws(PackageManager.NameNotFoundException::class, IOException::class)
    suspend fun getUpdateInfo(): Map<String, Any>

    /**
     * Callers may leave out fromLogin, which defaults to false, and both Navigator callbacks,
     * which default to empty lambdas that do nothing.
     */
    fun startHomeActivity(
        context: Context,
        isRemove: Boolean,
        fromLogin: Boolean = false,
        withParams: (Navigator) -> Unit = {},
        onLost: (Navigator) -> Unit = {},
    )

    /**
     * 文件下载，并返回下载后的文件
     */
    suspend fun downloadApk(
        versionCode: Int,
        url: String,
        onProgress: (total: Long, progress: Long) -> Unit
    ): File?

    /**
     * 获取用户设备id
     */
    suspend fun getDeviceId(context: Context): String

    /**
     * 跳转至路由对应的Native页面
     */
    fun jumpNativePage(context: Context, router: String)

    /**
     * 弹出工作台选择
     */
    suspend fun showWorkspaceChoiceDialog(
        appId: String?,
        featureId: Long?,
        workspaceType: Int?,
        appCode: String?,
        fragmentManager: FragmentManager
    ): DialogFragment?

    suspend fun showWorkspaceChoiceDialog(
        workspaces: String,
        fragmentManager: FragmentManager,
        workspaceId: Long?
    ): DialogFragment?

    /**
     * 获取应用和应用的工作台
     */
    @Throws(IOException::class)
    suspend fun appWorkspaces(
        appId: String?,
        featureId: Long?,
        workspaceType: Int?,
        appCode: String?
    ): List<Map<String, Any>>

    /**
     * 获取待办数量
     */
    suspend fun pendingUncompleted(param: Map<String, Any?>): Int

    /**
     * 获取Banner列表
     */
    suspend fun getBannerList(module: Int, position: Int): List<Map<String, Any>>

    /**
     * 切换项目
     * @param workspaceId [Long] 工作空间ID
     */
    suspend fun switchProj(workspaceId: Long, ouId: Long)

    /**
     * 获取用户基础状态
     */
    suspend fun getBasicStatus(): Map<String?, Any>
}
