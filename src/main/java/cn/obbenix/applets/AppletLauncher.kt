/*
 * Opens an H5/Uni applet page in a web view. openPage rejects an empty app id, then starts
 * openApplet in a coroutine on appletScope. openApplet decides offline mode, validates through
 * AppletValidator and builds the final URL with buildUrl. It then starts an unawaited IO job that
 * refreshes OfflinePackageCache and H5CacheManager, and navigates to "/webview/web" with arguments
 * from buildPostCard on the host picked by resolvePageContext. Failures are turned into toasts by
 * onOpenFailed, while coroutine cancellation is rethrown.
 */
package cn.obbenix.applets

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Log
import activity.ActivityStack
import cn.obbenix.app_services.services.AppRepositoryService
import cn.obbenix.manager.LoadingUniDialog
import cn.obbenix.applets.pojo.Bench
import cn.obbenix.applets.service.UniAppObserver
import cn.obbenix.applets.utils.H5CacheManager
import cn.obbenix.applets.utils.OfflinePackageCache
import cn.obbenix.applets.work.WorkCacheManager
import cn.obbenix.base.pojo.get
import cn.obbenix.panelbusiness_service.services.IPanelBusinessService
import cn.obbenix.services.AppConfig
import cn.obbenix.services.ServiceLocator
import cn.obbenix.startup_services.StartUpConfigService
import cn.obbenix.user_services.services.ProjectManagerService
import cn.obbenix.user_services.services.UserManagerService
import com.therouter.router.Navigator
import common.ErrorUtils
import utils.ToastUtils
import java.math.BigDecimal
import java.util.concurrent.CancellationException
import json.GsonHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import loading.LoadingDialogs
import repository.AppletRepository

/**
 * 小程序启动器
 *
 * 负责校验应用状态、判断离线模式并触发路由跳转，统一管理加载弹窗与异常提示。
 * 公开入口（单例方法 openPage、clearWorkCache）为唯一调用面，内部协程与路由等实现方法为 private。
 */
class AppletLauncher private constructor() {

    /**
     * Coroutine scope for both the launch flow and the background cache refresh. It is constructed
     * with Dispatchers.Main.
     */
    private val appletScope = UniAppObserver(Dispatchers.Main)
      /**
       * Each service is looked up from ServiceLocator only on first access, so building the
       * singleton performs no lookups. Later code reaches the services through safe calls such as
       * panelBusiness?.
       */
      private val userManager by lazy {  ServiceLocator.getInstance().getService(UserManagerService::class.java) }
        private val projectManager by lazy { ServiceLocator.getInstance().getService(ProjectManagerService::class.java) }
        private val startUpConfig by lazy { ServiceLocator.getInstance().getService(StartUpConfigService::class.java) }
        private val appRepository by lazy { ServiceLocator.getInstance().getService(AppRepositoryService::class.java) }
        private val panelBusiness by lazy { ServiceLocator.getInstance().getService(IPanelBusinessService::class.java) }
        private val appletRepository by lazy { AppletRepository() }

    companion object {
        /**
         * Volatile makes the assignment in getInstance visible to threads that read instance on
         * the unlocked fast path.
         */
        @Volatile
        private var instance: AppletLauncher? = null

        // 解析 domain 的 host（双斜杠到第一个分隔符）。例："https://xx.com/#/path/" -> "//xx.com"。
        private val hostRegex = Regex("(//[^/\\s?#]+)")

        // offline=1 的判定：[?&#]isOffline=1 后接 &、# 或结尾，offline=11 等不算。
        private val offlineRegex = Regex("[?&#]isOffline=1(?:[&#]|$)")

        /** 单例入口。 */
        fun getInstance(): AppletLauncher {
            // 双重检验锁定来实现线程安全的懒加载（只对创建实例加锁，后续获取在无锁快速路径上完成）
            return instance ?: synchronized(this) {
                // The second null check inside the lock stops two threads that both saw null from
                // each creating an instance.
                instance ?: AppletLauncher().also { instance = it }
            }
        }

        // isOffline=1 路由：URL query 中 isOffline 实际传的是字符串 "1"，因此按字符串比较。
        private fun shouldOpenOffline(params: Map<String, String>?, page: String?): Boolean {
            // The explicit param wins, and the page is scanned only when it is absent. For
            // example, page "pages/a#isOffline=1" matches because '#' is accepted as a prefix.
            if (params?.get("isOffline") == "1") return true
            return !page.isNullOrEmpty() && offlineRegex.containsMatchIn(page)
        }

        // 解析 "a=1&b=2" 形式的 query。
        private fun parseQuery(query: String, into: MutableMap<String, String>) {
            // Each entry without '=' maps to an empty value, and "a=1=2" yields key "a" with value
            // "1=2". Later duplicate keys overwrite earlier ones, and entries with an empty key
            // such as "=5" are dropped.
            for (pair in query.split("&")) {
                if (pair.isEmpty()) continue
                val idx = pair.indexOf('=')
                val k = if (idx < 0) pair else pair.substring(0, idx)
                val v = if (idx < 0) "" else pair.substring(idx + 1)
                if (k.isNotEmpty()) into[k] = v
            }
        }

        /** 关闭加载弹窗（兼容 LoadingDialogs 接口实现与独立 Dialog 两种方式）。*/
        private fun dismissLoadingDialog(
            showLoading: Boolean,
            context: Context,
            dialog: LoadingUniDialog?
        ) {
            if (!showLoading) return
            // A LoadingDialogs host hides its own loading view, and a standalone dialog is
            // dismissed as well. A failing dismiss is only printed, so it cannot abort the
            // caller's success or error path.
            if (context is LoadingDialogs) {
                (context as LoadingDialogs).hideLoading()
            }
            try {
                dialog?.dismiss()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        /** 组装路由跳转参数。*/
        private fun buildPostCard(
            h5: cn.obbenix.applets.AppletLauncher.H5Launch,
            isOffline: Boolean,
            appId: String,
            host: String?,
            postCard: Navigator
        ) {
            // The url, appId, needTitleBar and clearCache arguments are always sent. The two
            // offline-package arguments are sent only when isOffline is true, and host may be null
            // when no match was found.
            postCard.withString("url", h5.url)
            if (isOffline) {
                postCard.withString("offlinePkgName", appId)
                postCard.withString("offlinePkgHost", host)
            }
            postCard.withString("appId", appId)
            postCard.withBoolean("needTitleBar", false)
            // A null clearCache from validation is sent as false.
            postCard.withBoolean("clearCache", h5.clearCache ?: false)
        }
    }

    /** 拉取 app 详情：按配置走 IPanelBusinessService 或小程序仓库接口，失败返回 null。 */
    private suspend fun fetchAppItem(appId: String): Bench.App.AppItem? {
        return try {
            // On the panel path, whatever checkApplet returns is written to JSON and read back as
            // AppItem, which converts its untyped result. Any exception on either path yields
            // null, so callers treat errors and missing data alike.
            if (AppConfig.usePanelService()) {
                val data = panelBusiness?.checkApplet(appId, "h5")
                GsonHolder.getInstance()
                    .adapter(Any::class.java).lenient()
                    .toJson(data)
                    .let {
                        GsonHolder.getInstance()
                            .adapter(Bench.App.AppItem::class.java).lenient()
                            .fromJson(it)
                    }
            } else {
                appletRepository.checkApplet(appId, "h5").get()
            }
        } catch (e: Exception) {
            Log.e("AppletApp", "异常；${e.stackTraceToString()}")
            null
        }
    }

    /**
     * 公开入口：打开 H5/Uni 页面。
     *
     * @param context 调用方上下文，可为 Activity 或 ApplicationContext
     * @param appId   应用 ID
     * @param page    目标页面路由，可为 null
     * @param params  页面附加参数
     * @param launchSuccess 发起页面跳转后的回调
     */
    fun openPage(
        context: Context,
        appId: String,
        page: String?,
        params: Map<String, String>?,
        launchSuccess: (() -> Unit)?
    ) {
        Log.d("AppletApp", "onOpenPage startH5AndUni")
        // Checked before any coroutine starts, so an empty id only shows a toast.
        if (TextUtils.isEmpty(appId)) {
            ToastUtils.show("AppID错误")
            return
        }
        launchH5OrUni(context, appId, page, params, launchSuccess)
    }

    /** 启动 H5/Uni 页面，统一封装离线与普通流程。 */
    private fun launchH5OrUni(
        context: Context,
        appId: String,
        page: String?,
        params: Map<String, String>?,
        launchSuccess: (() -> Unit)?
    ) {
        // Returns immediately without waiting. showLoading is passed as false, so this entry never
        // shows a loading dialog.
        appletScope.launch {
            openApplet(context, appId, page, params, false, launchSuccess)
        }
    }

    private fun Activity.isAlive(): Boolean {
        return !isFinishing && !isDestroyed
    }

    private fun onOpenFailed(error: Throwable) {
        Log.e("AppletApp", "打开 H5/Uni 失败；${error.stackTraceToString()}")
        // Validation errors, including those raised by error(), show their own message; every
        // other error shows a generic retry message.
        if (error is IllegalStateException || error is IllegalArgumentException)
            ToastUtils.show(ErrorUtils.messageOf(error))
        else
            ToastUtils.show("打开失败，请稍后重试")
    }

    /**
     * 选出可作为宿主的页面实例：优先使用存活的传入 Activity，
     * 其次取 ActivityStack 中最近的存活页面，否则使用 ApplicationContext。
     */
    private fun resolvePageContext(preferred: Context): Context {
        if (preferred is Activity && preferred.isAlive()) {
            return preferred
        }
        // The list is reversed so its last entries are tried first.
        var firstAlive = ActivityStack.activities.reversed().firstOrNull {
            it.isAlive()
        }
        if (firstAlive != null) {
            return firstAlive
        }
        // Used when neither the passed Activity nor any stacked Activity is alive.
        return preferred.applicationContext
    }

    /** 清除工作台本地缓存。 */
    fun clearWorkCache(context: Context?) {
        // A null context does nothing.
        context?.applicationContext?.let {
            WorkCacheManager.getInstance().clear(it)
        }
    }

    /**
     * 基于 domain 和路由片段拼装完整 URL。
     *
     * 路由段整体放在 `#` 后，规则：
     * - router 以 `/` 开头：`domain + #router`
     * - router 不含 `#/` 且不以 `#` 开头：补 `#/` 前缀
     *
     * 最后追加 h5v 与 openTime，调试模式下再追加 debug=1。
     */
    private suspend fun buildUrl(
        domain: String,
        router: String,
        params: Map<String, String>?,
        versionCode: BigDecimal
    ) = withContext(Dispatchers.Default) {
        // toPlainString avoids exponent notation; for example, BigDecimal("1E+3") becomes "1000".
        val hv = versionCode.toPlainString()
        var query = ""
        // When the router already carries a query, only params whose keys are absent from it are
        // appended, each with '&'. For example, router "pages/a?x=1" with params {x=2, y=3} gives
        // query "&y=3". Otherwise the first param opens the query with '?'.
        if (router.contains("?")) {
            val extractedQuery = router.substringAfter("?").substringBefore("#")
            val map: MutableMap<String, String> = LinkedHashMap()
            parseQuery(extractedQuery, map)
            params?.forEach { (k, v) ->
                if (!map.containsKey(k)) query += "&$k=$v"
            }
        } else {
            params?.forEach { (k, v) ->
                query += "${if (query.isEmpty()) "?" else "&"}$k=$v"
            }
        }
        // The empty case is handled first, so router[0] is never read on an empty string.
        // Examples: "/home" becomes "#/home", "#/home" stays unchanged, and "pages/a" becomes
        // "#/pages/a".
        val routerSegment = when {
            router.isEmpty() -> ""
            router.startsWith("/") -> "#$router"
            router.contains("#/") || router[0] == '#' -> router
            else -> "#/$router"
        }
        val baseUrl = domain + routerSegment + query
        val finalUrl = when {
            baseUrl.contains("?") -> "$baseUrl&h5v=$hv"
            // An encoded question mark also counts as an existing query.
            baseUrl.contains("%3F") -> "$baseUrl&h5v=$hv"
            else -> "$baseUrl?h5v=$hv"
        }
        // The panel path uses its own flag. The other path needs both the repository flag and
        // AppConfig.isDebugEnabled(). A null service counts as false.
        var isDebug = if (AppConfig.usePanelService()) {
            panelBusiness?.isDebug() == true
        } else {
            appRepository?.isDebugger() == true && AppConfig.isDebugEnabled()
        }
        "$finalUrl&openTime=${System.currentTimeMillis()}${if (isDebug) "&debug=1" else ""}"
    }

    /**
     * 启动一个小程序：走后端校验（域名/版本/是否允许打开），拼装 URL 后跳转 WebView 页面，
     * 并在后台更新离线包缓存。
     *
     * 错误处理：校验失败（IllegalStateException / IllegalArgumentException）Toast 具体原因；
     * 其他异常 Toast 笼统提示。
     */
      private suspend fun openApplet(
        context: Context,
        appId: String,
        page: String? = null,
        params: Map<String, String>? = null,
        showLoading: Boolean = false,
        launchSuccess: (() -> Unit)? = null
    ) {
        // Offline mode is decided once, before validation, and the same value drives validation,
        // the local package check and the cache refresh.
        val isOffline = shouldOpenOffline(params, page)
        var loadingDialog: LoadingUniDialog? = null
        val launch = try {
            // Errors while creating the standalone dialog are swallowed so the launch continues
            // without it.
            if (context is LoadingDialogs) {
                if (showLoading) context.showLoading()
            } else if (showLoading) {
                try {
                    loadingDialog = LoadingUniDialog(context).also { it.show() }
                } catch (e: Throwable) {
                    // 弹窗创建失败不影响正常流程。
                }
            }
            // error() throws IllegalStateException, so onOpenFailed shows its message text rather
            // than the generic one.
            val map = AppletValidator.validate(context, appId, isOffline)
                ?: error("校验失败")
            // A missing or non-String domain becomes "" and aborts the launch. A missing
            // versionCode yields "h5v=0", and a missing allowOpen means false.
            val domain: String = map["domain"] as? String ?: ""
            if (domain.isEmpty()) error("domain异常")
            val clearCache: Boolean? = map["clearCache"] as? Boolean
            val versionCode = (map["versionCode"] as? BigDecimal) ?: BigDecimal.ZERO
            val allowOpen = (map["allowOpen"] as? Boolean) ?: false
            //  判断本地是否已有离线包缓存
            val hasLocalPackage = if (isOffline) {
                withContext(Dispatchers.IO) { H5CacheManager.hasCachedVersion(appId) }
            } else {
                false
            }
            H5Launch(buildUrl(domain, page ?: "", params, versionCode), clearCache, domain, allowOpen, hasLocalPackage)
        } catch (e: Throwable) {
            // Cancellation is rethrown so that it propagates instead of being reported as an open
            // failure.
            if (e is CancellationException) throw e
            dismissLoadingDialog(showLoading, context, loadingDialog)
            onOpenFailed(e)
            return
        }
        // On success the dialog is closed before the background job starts and before navigation.
        dismissLoadingDialog(showLoading, context, loadingDialog)

        try {
            val host = hostRegex.find(launch.domain)?.value

            // 允许直接打开，或离线且本地已有离线包时，按离线包打开；缓存在后台异步更新
            val openOnLocalPackage = launch.allowOpen || (isOffline && launch.hasLocalPackage)
            // This job is not awaited, so navigation proceeds while the cache refresh runs.
            appletScope.launch(Dispatchers.IO) {
                try {
                    var appItem = OfflinePackageCache.getInstance().get(appId)
                    // A cached item is refetched and replaced, if the fetch succeeds, only for
                    // offline launches with a local package. With no cached item, a fetch fills
                    // the cache. Otherwise the cached item is reused without any network call.
                    if(isOffline && appItem != null && launch.hasLocalPackage) {
                        val fetched = fetchAppItem(appId)
                        if(fetched != null){
                            OfflinePackageCache.getInstance().put(appId, fetched)
                            appItem = fetched
                        }
                    }else if(appItem == null){
                        appItem = fetchAppItem(appId)
                        if(appItem != null){
                            OfflinePackageCache.getInstance().put(appId, appItem)
                        }
                    }
                    // Cache info is built only for items that have a non-empty domain.
                    appItem?.let{
                        if (!it.domain.isNullOrEmpty())
                            H5CacheManager.buildCacheInfo(it, true)
                    }
                } catch (e: Throwable) {
                    if (e is CancellationException) throw e
                    // Other background errors are only logged, so the user never sees them.
                    Log.e("AppletApp", "后台更新离线包失败；${e.stackTraceToString()}")
                }
            }

            // 宿主优先级：存活的传入 Activity > 栈中最近的存活 Activity > ApplicationContext
            ServiceLocator.getInstance().navigate("/webview/web", resolvePageContext(context)) {
                buildPostCard(
                    launch,
                    openOnLocalPackage,
                    appId,
                    host,
                    it
                )
            }
            // Invoked only after navigate returns without throwing. An exception thrown by this
            // callback is also caught and reported through onOpenFailed.
            launchSuccess?.invoke()
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            onOpenFailed(e)
        }
    }

    /** 本地封装的启动结果（内部使用）。 */
    internal data class H5Launch(
        val url: String,
        val clearCache: Boolean?,
        val domain: String,
        val allowOpen: Boolean,
        val hasLocalPackage: Boolean
    )
}
