package cn.obbenix.home.providerservices

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import cn.obbenix.base.BaseApp
import cn.obbenix.base.pojo.get
import cn.obbenix.home.repositories.HomeApi
import cn.obbenix.home_services.HomeRepositoryService
import cn.obbenix.services.ServiceLocator
import cn.obbenix.user_services.services.ProjectManagerService
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.therouter.TheRouter
import com.therouter.router.Navigator
import com.therouter.router.interceptor.NavigationCallback
import com.zenletor.core.http.NetworkHelper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

class HomeRepositoryServiceImpl : HomeRepositoryService {

    private val api get() = NetworkHelper.default.create(HomeApi::class.java)

    private val projectManager get() = ServiceLocator.getInstance().getService(ProjectManagerService::class.java)

    @Suppress("UNCHECKED_CAST")
    override suspend fun getPendingList(params: Map<String, Any?>): List<Map<String, Any>> {
        val page = api.pendingPage(
            (params["workspaceId"] as? Number)?.toLong() ?: projectManager?.getWorkspaceId(),
            (params["page"] as? Number)?.toInt() ?: 1,
            (params["size"] as? Number)?.toInt() ?: 10,
            params["identity"] as? String
        ).get()
        return page.records.map { Gson().run { fromJson(toJson(it), Map::class.java) as Map<String, Any> } }
    }

    override suspend fun getUpdateInfo(): Map<String, Any> {
        val app = BaseApp.instance
        val versionCode = app.packageManager.getPackageInfo(app.packageName, 0).versionCode
        return api.upgradeInfo(versionCode).get()
    }

    override fun startHomeActivity(
        context: Context,
        isRemove: Boolean,
        fromLogin: Boolean,
        withParams: (Navigator) -> Unit,
        onLost: (Navigator) -> Unit,
    ) {
        TheRouter.build("/home/mainActivity").also(withParams).navigation(context, object : NavigationCallback() {
            override fun onLost(navigator: Navigator, requestCode: Int) = onLost(navigator)
        })
        if (isRemove) (context as? Activity)?.finish()
    }

    override suspend fun downloadApk(versionCode: Int, url: String, onProgress: (total: Long, progress: Long) -> Unit): File? =
        withContext(Dispatchers.IO) {
            val file = File(BaseApp.instance.cacheDir, "apk/$versionCode.apk").apply { parentFile?.mkdirs() }
            OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
                val body = response.body?.takeIf { response.isSuccessful } ?: return@withContext null
                val total = body.contentLength()
                var done = 0L
                body.byteStream().use { input ->
                    file.outputStream().use { out ->
                        val buffer = ByteArray(8192)
                        while (true) {
                            val read = input.read(buffer).takeIf { it >= 0 } ?: break
                            out.write(buffer, 0, read)
                            done += read
                            onProgress(total, done)
                        }
                    }
                }
            }
            file
        }

    override suspend fun getDeviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()

    override fun jumpNativePage(context: Context, router: String) {
        context.startActivity(Intent().setClassName(context, router))
    }

    override suspend fun showWorkspaceChoiceDialog(
        appId: String?,
        featureId: Long?,
        workspaceType: Int?,
        appCode: String?,
        fragmentManager: FragmentManager
    ): DialogFragment? = showChoice(appWorkspaces(appId, featureId, workspaceType, appCode), fragmentManager, null)

    @Suppress("UNCHECKED_CAST")
    override suspend fun showWorkspaceChoiceDialog(workspaces: String, fragmentManager: FragmentManager, workspaceId: Long?): DialogFragment? =
        showChoice(Gson().fromJson(workspaces, List::class.java) as List<Map<String, Any>>, fragmentManager, workspaceId)

    /** Lets the user pick one of [workspaces] (none to pick from shows nothing); the pick becomes the current project. */
    private fun showChoice(workspaces: List<Map<String, Any>>, fragmentManager: FragmentManager, workspaceId: Long?): DialogFragment? {
        if (workspaces.isEmpty()) return null
        return WorkspaceChoiceDialog().apply {
            items = workspaces
            selected = workspaceId
            show(fragmentManager, "WorkspaceChoiceDialog")
        }
    }

    override suspend fun appWorkspaces(appId: String?, featureId: Long?, workspaceType: Int?, appCode: String?): List<Map<String, Any>> =
        api.appWorkspaces(appId, featureId, workspaceType, appCode).get()

    override suspend fun pendingUncompleted(param: Map<String, Any?>): Int =
        api.pendingCount((param["workspaceId"] as? Number)?.toLong() ?: projectManager?.getWorkspaceId()).get()

    override suspend fun getBannerList(module: Int, position: Int): List<Map<String, Any>> = api.banners(module, position).get()

    override suspend fun switchProj(workspaceId: Long, ouId: Long) {
        api.switchProj(mapOf("workspaceId" to workspaceId, "ouId" to ouId)).get()
        projectManager?.setProjectInfo(mapOf("workspaceId" to workspaceId, "ouId" to ouId))
        LiveEventBus.get<Boolean>("switchEntRefresh").post(true)
    }

    override suspend fun getBasicStatus(): Map<String?, Any> = api.basicStatus().get()

    /** The workspaces to choose from, by name; the one chosen is switched to. */
    class WorkspaceChoiceDialog : DialogFragment() {
        var items: List<Map<String, Any>> = emptyList()
        var selected: Long? = null

        @Suppress("UNCHECKED_CAST")
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            savedInstanceState?.getString("items")?.let { items = Gson().fromJson(it, List::class.java) as List<Map<String, Any>> }
            if (savedInstanceState?.containsKey("selected") == true) selected = savedInstanceState.getLong("selected")
        }

        override fun onSaveInstanceState(outState: Bundle) {
            super.onSaveInstanceState(outState)
            outState.putString("items", Gson().toJson(items))
            selected?.let { outState.putLong("selected", it) }
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
            .setTitle("选择工作台")
            .setSingleChoiceItems(items.map { it["name"]?.toString() }.toTypedArray(),
                items.indexOfFirst { (it["workspaceId"] as? Number)?.toLong() == selected }) { _, which ->
                val item = items[which]
                lifecycleScope.launch {
                    runCatching {
                        HomeRepositoryServiceImpl().switchProj(
                            (item["workspaceId"] as Number).toLong(), (item["ouId"] as? Number)?.toLong() ?: 0L
                        )
                    }.onSuccess { dismissAllowingStateLoss() }
                        .onFailure { if (it !is CancellationException) Toast.makeText(requireContext(), it.message ?: "切换工作台失败", Toast.LENGTH_SHORT).show() }
                }
            }.create()
    }
}
