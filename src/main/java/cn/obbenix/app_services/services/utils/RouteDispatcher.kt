/*
 * Turns route strings and push-notification URIs into in-app navigation. openActivity decides
 * between a cold start through the splash screen, which stashes the URI in pendingUri for
 * consumeNextJumpUri, and routing straight from a live activity through routeSafely. routeGrowing
 * reduces a notification URI to a router path and identity id, and routeWithOrg may run an
 * organization switch on the app coroutine scope under a mutex before calling dispatchRoute.
 * dispatchRoute picks a sub-router by prefix. Services are resolved lazily from ServiceLocator and
 * are nullable, so a call on a missing service is skipped, and routing errors are printed and only
 * toasted when isDebugger is true.
 */
package cn.obbenix.app_services.services.utils

import activity.ActivityStack
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.net.toUri
import cn.obbenix.app_services.services.AppRepositoryService
import cn.obbenix.applets_services.AppletRepositoryService
import cn.obbenix.home_services.HomeRepositoryService
import cn.obbenix.login_services.LoginServiceProvider
import cn.obbenix.services.AppConfig
import cn.obbenix.services.ServiceLocator
import cn.obbenix.smart_robot_services.SmartRobotInitService
import cn.obbenix.startup_services.StartUpConfigService
import cn.obbenix.user_services.services.UserManagerService
import cn.obbenix.webview_services.WebviewProviderService
import java.io.IOException
import java.net.URLDecoder
import json.GsonHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import loading.LoadingDialogs
import utils.ToastUtils

/**
 * 统一路由入口（Facade）。
 * 外部通过 RouteDispatcher.getInstance() 调用 openActivity(...) / route(...) / setPendingUri(...)。
 */
class RouteDispatcher {

    /**
     * Organization switch target read from a route's query or outer URI; a null id means the value
     * was absent, non-numeric or not positive.
     */
    data class OrgSwitchParams(
        val ouId: Long?,
        val workspaceId: Long?,
        val orgNodeId: Long?,
        val silentSwitch: Int?
    ) {
        /**
         * Only ouId or workspaceId make routeWithOrg start a switch; an orgNodeId alone is carried
         * along but never triggers one.
         */
        fun hasOrgTarget(): Boolean = ouId != null || workspaceId != null
        /**
         * True only for an explicit 0, because parseOrgParams turns a missing or non-integer
         * silentSwitch into 1.
         */
        fun hasSilentSwitchZero(): Boolean = silentSwitch == 0
    }

    // region - 惰性依赖解析
    private val userManagerLazy = lazy { resolveUserManager() }
    /**
     * Kotlin lazy resolves on first access and caches the result, including null, so a service
     * that is absent at first use stays null for this instance.
     */
    private val appletRepositoryLazy = lazy { resolveAppletRepository() }
    private val homeRepositoryLazy = lazy { resolveHomeRepository() }
    private val webviewProviderLazy = lazy { resolveWebviewProvider() }
    private val appRepositoryLazy = lazy { resolveAppRepository() }
    private val startUpConfigLazy = lazy { resolveStartUpConfig() }
    private val loginProviderLazy = lazy { resolveLoginProvider() }
    /**
     * Serializes checkSwitchOrg calls, so two routes arriving close together cannot run
     * organization switches at the same time.
     */
    private val mutex = Mutex()


    /**
     * Each delegate triggers its resolver on first read; every caller then uses ?. to handle a
     * null service.
     */
    private val userManager by userManagerLazy
    private val appletRepository by appletRepositoryLazy
    private val homeRepository by homeRepositoryLazy
    private val webviewProvider by webviewProviderLazy
    private val appRepository by appRepositoryLazy
    private val startUpConfig by startUpConfigLazy
    private val loginProvider by loginProviderLazy

    companion object {
        /**
         * Class names findTopActivity refuses as a routing host, so a notification tap is never
         * routed from the splash, scheme-filter or WeChat entry screens.
         */
        val excludedActivities = setOf(
            "cn.obbenix.splash.ui.SplashActivity",
            "cn.obbenix.app_services.services.scheme.AppSchemeFilterActivity",
            "cn.obbenix.manager.wxapi.WXEntryActivity",
            ""
        )

        /**
         * Hosts that resolveActivity prefers when the activity that started a route has already
         * been destroyed.
         */
        val webViewActivities =
            setOf(
                "",
                "cn.obbenix.app.webview.NativeWebViewActivity",
                "cn.obbenix.app.webview.PreviewBrowseActivity",
                "cn.obbenix.app.webview.CustomerServiceActivity",
                "cn.obbenix.app.webview.ReaderViewActivity"
            )

        // 单例实例
        @Volatile
        private var instance: RouteDispatcher? = null

        /*** 获取实例 */
        fun getInstance(): RouteDispatcher {
            // Double-checked locking: the @Volatile read skips the lock once created, and the
            // second check inside synchronized stops two threads from both constructing an
            // instance.
            return instance ?: synchronized(this) {
                instance ?: RouteDispatcher().also { instance = it }
            }
        }
        /**
         * Result is nullable; every caller uses ?. so a missing registration turns the dependent
         * step into a no-op rather than a crash.
         */
        private fun resolveAppRepository(): AppRepositoryService? {
            return ServiceLocator.getInstance().getService(
                AppRepositoryService::class.java)
        }

        private fun resolveStartUpConfig(): StartUpConfigService? {
            return ServiceLocator.getInstance().getService(StartUpConfigService::class.java)
        }

        private fun resolveAppletRepository() =
            ServiceLocator.getInstance().getService(AppletRepositoryService::class.java)

        private fun resolveUserManager() = ServiceLocator.getInstance().getService(UserManagerService::class.java)

        private fun resolveWebviewProvider() = ServiceLocator.getInstance().getService(WebviewProviderService::class.java)

        private fun resolveHomeRepository() = ServiceLocator.getInstance().getService(HomeRepositoryService::class.java)

        private fun resolveLoginProvider() = ServiceLocator.getInstance().getService(LoginServiceProvider::class.java)
    }
    //endregion

    // region - 待跳转的 Uri

    @Volatile
    private var pendingUri: Uri? = null

    //endregion

    // region - 对外暴露的统一入口（保持签名尽量简洁）
    fun setPendingUri(uri: Uri?) {
        // Overwrites any earlier value, so only the latest pending URI survives.
        this.pendingUri = uri
    }

    /**
     * One-shot read: the value is returned once and cleared, so a second call yields null.
     */
    fun takePendingUri(): Uri? {
        val value = pendingUri
        pendingUri = null
        return value
    }

    /**
     * Reads without clearing, so a later takePendingUri or consumeNextJumpUri still sees the same
     * value.
     */
    fun peekPendingUri(): Uri? = pendingUri

    /**
     * 取出待跳转地址：优先使用传入的 intentUri，否则使用暂存的 Uri（暂存值总会被清空）
     */
    fun consumeNextJumpUri(intentUri: String?): String? {
        // The stash is taken before intentUri is checked, so it is cleared even when intentUri
        // wins; for example intentUri "a" with stash "b" returns "a" and leaves the stash null.
        val pending = takePendingUri()?.toString()
        intentUri?.takeIf { it.isNotEmpty() }?.let { return it }
        return pending?.takeIf { it.isNotEmpty() }
    }

    /**
     * 推送通知跳转方式：如果主进程没有打开，则打开主进程，将进程路由保存在内存单变量中，后续跳转路由；如果主进程已经打开，直接跳转路由
     * @param activity 进程入口Activity
     */
    fun openActivity(activity: Activity, uri: Uri?) {
        // A null result is read as "main process not running", because no usable activity other
        // than the caller is on the stack.
        val topActivity = findTopActivity(activity)
        //主进程没有启动
        if (topActivity == null) {
            // The URI goes both into pendingUri and into the splash intent extra, so the splash
            // screen can pick it up either way.
            setPendingUri(uri)
            launchSplashActivity(activity, uri)
        } else {
            //如果没有uri跳转，走登录或首页
            uri?.let {
                // A live host exists, so routing runs on it instead of on the entry activity that
                // received the notification.
                routeSafely(topActivity, uri)
            } ?: run {
                // Without a URI the user lands on the main page or, when logged out, the login
                // page.
                goLogin(topActivity)
            }
        }
    }

    /**
     * Walks the stack from top to bottom and skips the caller itself, finishing activities and
     * excluded class names; the first survivor becomes the routing host.
     */
    private fun findTopActivity(activity: Activity): Activity? {
        val selfActivity = activity
        val stackActivities = ActivityStack.instance.getActivities()
        //从栈顶向下查找可用的Activity
        return stackActivities
            .asReversed()
            .asSequence()
            .filter { it !== selfActivity }
            .filterNot { it.isFinishing }
            .firstOrNull { activity ->
                val activityName = activity.javaClass.name
                !excludedActivities.contains(activityName)
            }
    }

    // 应用被杀的时候，点击推送通知，初始化的常规流程
    private fun launchSplashActivity(activity: Activity, uri: Uri?) {
        // Targets the splash class by name and adds FLAG_ACTIVITY_CLEAR_TOP; the nextJumpUri extra
        // is only added for a non-empty URI.
        activity.startActivity(Intent().apply {
            setClassName(activity.packageName, "cn.obbenix.splash.ui.SplashActivity")
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            uri?.toString()?.takeIf { it.isNotEmpty() }?.let { uriString ->
                putExtra("nextJumpUri", uriString)
            }
        })
    }

    //endregion

    // region - 全量api路由
    /**
     * 路由地址的快速转发
     *
     * @param path         路由地址
     */
    fun route(context: Context, path: String) {
        // A missing or non-numeric identityId becomes null, and checkLoginAndIdentity then skips
        // the identity match.
        try {
            val uri = Uri.parse(path)
            val identityId = uri.getQueryParameter("identityId")?.toLongOrNull()
            dispatchRoute(context, path, identityId)
        } catch (e: Exception) {
            e.printStackTrace()
            if (appRepository?.isDebugger() == true) {
                ToastUtils.show(context, e.message.orEmpty())
            }
        }
    }

    private fun dispatchRoute(
        context: Context,
        path: String?,
        identityId: Long?
    ) {
        // Throws rather than returning so callers' catch blocks report the empty route in debugger
        // builds.
        if (path.isNullOrEmpty()) throw IllegalArgumentException("路由地址为空")
        // Branches are tried in order and the first matching prefix wins: applet, compound, http,
        // leading slash; anything else is treated as a native class name.
        when {
            // 小程序地址
            path.startsWith("") -> routeApplet(context, path, identityId)
            // 组合地址
            path.startsWith("") ->
                routeCompound(context, path, identityId)

            // web地址
            path.startsWith("http") -> routeHttp(context, path)
            // 纯本地路径
            path.startsWith("/") -> routeByPath(context, path, identityId)
            // 原生类名
            else -> routeNative(context, path, identityId)
        }
    }

    // @subroute -> 原生类名
    private fun routeNative(context: Context, path: String, identityId: Long?) {
        // 首页类名直接忽略
        if (path == "cn.obbenix.home.ui.MainActivity" || path == "cn.obbenix.home.ui.MainActivityV3") {
            // The home screen class names are ignored silently, before any login check.
            return
        }
        // 登录检查
        if (!checkLoginAndIdentity(context, identityId)) return

        // Known feedback class names are mapped to router paths and take precedence over the
        // organization check.
        mapFeedbackRoute(path)?.takeIf { it.isNotEmpty() }?.let {
            routeWithPath(it, context)
            return
        }

        // Only under the new home can a class name resolve to the organization page; every other
        // name throws with the path as the message.
        if (AppConfig.isNewHome()) {
            if (openOrganization(context, path)) {
                return
            }
            throw IllegalArgumentException("$path")
        }
        throw IllegalArgumentException("$path")
    }

    // @subroute -> 纯本地
    private fun routeByPath(context: Context, path: String, identityId: Long?) {
        // Login and identity are checked first; the path itself goes to routeWithPath unchanged,
        // so its query becomes extras.
        if (!checkLoginAndIdentity(context, identityId)) return
        routeWithPath(path, context)
    }

    // @subroute -> 小程序（地址#页面?参数）
    private fun routeApplet(context: Context, path: String, identityId: Long?) {
        if (!checkLoginAndIdentity(context, identityId)) return

        // Splits on '#': the part before is the app address and the part after is the page with
        // its query. For "app#pages/a?taskNo=3&identityId=9", appUrl is "app", page becomes
        // "pages/a" and params become {taskNo="3"}.
        val uri = Uri.parse(path)
        val uriString = uri.toString()
        val segments = uriString.split("#")
        var appUrl = if (uriString.contains("#")) segments[0] else uriString
        if (appUrl.isEmpty()) throw IllegalArgumentException("")
        var page = segments.getOrNull(1)
        // The migration check runs before the page is trimmed, so the migrated jump receives the
        // page with its query still attached.
        if (appletRepository?.hasMigrateRnApp(appUrl) == true) {
            appletRepository?.migrateToRnRouterAndJump(context, appUrl, page)
            return
        }
        // The query is stripped from the page because it is passed separately as params; without a
        // '#' there is no page at all.
        if (segments.size > 1) {
            if (page != null && page.contains("?")) {
                page = page.split("?").getOrNull(0)
            }
        } else {
            page = null
        }
        val params = if (page != null) parseQueryParams(segments[1], "identityId") else null
        // For a task detail page whose taskNo starts with "3", appUrl is replaced before the
        // applet is opened.
        if (path.contains("") && path.contains("cmp/pages/taskDetail/index") && params != null
            && params.containsKey("taskNo")
        ) {
            val taskNo = params["taskNo"]
            if (taskNo != null && taskNo.startsWith("3")) {
                appUrl = ""
            }
        }
        // params is null when there is no page, so an address-only route opens the applet with
        // neither page nor params.
        appletRepository?.openApplet(context, appUrl, page, params)
    }

    // @subroute -> 组合路由
    private fun routeCompound(context: Context, path: String, identityId: Long?) {
        // Every compound form shares this login and identity gate, including the customer service
        // and assistant branches.
        if (!checkLoginAndIdentity(context, identityId)) return

        // This form needs an appId query value and returns silently without one; the path value is
        // optional.
        if (path.startsWith("")) {
            val params = parseQueryParams(path)
            val appId = params["appId"] ?: return
            val routePath = params["path"]
            appletRepository?.startRN(context, appId, routePath)
            return
        }
        // Query is inspected inside openCustomerService; this branch never reaches routeWithPath.
        if (path.startsWith("axzo://onlineService")) {
            openCustomerService(context, path)
            return
        }

        val uri = path.toUri()
        // AI助手路由
        if (uri.host == "aiAssistant" && uri.path.isNullOrEmpty()) {
            val activity = if (context is Activity) context else ActivityStack.instance.getTopActivity() ?: return
            val smartRobotInitService = ServiceLocator.getInstance().getService(SmartRobotInitService::class.java)
            smartRobotInitService?.openAssistant(
                activity,
                uri.getQueryParameter("fromPage"),
                uri.getQueryParameter("question")
            )
            return
        }

        // Known page substrings win over the generic host handling below.
        matchAxzoPath(path)?.let { (matchPath, inferredRouter) ->
            routeNativeWithParams(matchPath, inferredRouter, context)
            return
        }

        // A compound route without a host cannot be resolved and throws with the path as the
        // message.
        val host = uri.host ?: throw IllegalArgumentException("$path")
        if (host.startsWith("service")) {
            // For a host starting with "service", the last path segment is the target and the
            // typed query values, except identityId, go along as extras.
            val webUrl = uri.lastPathSegment
            if (webUrl.isNullOrEmpty()) throw IllegalArgumentException("$path")
            val extras = mutableMapOf<String, Any>()
            parseQueryParams(path, "identityId").forEach { (key, value) ->
                extras[key] = parseValueType(value)
            }
            webviewProvider?.nativeModel(context, 3)?.callNative(webUrl, extras)
        } else {
            // Any other host is handed to routeWithPath as if it were a router path.
            routeWithPath(host, context)
        }
    }


    /**
     * Plain substring checks in a fixed order, with the first match winning; it returns the path,
     * possibly extended with extra query, paired with the router target. TALLY_EDIT adds
     * isJumpByTallyEdit=true, and LABOUR_LIST adds an encoded url parameter and routes to the
     * labour filter activity.
     */
    private fun matchAxzoPath(path: String): Pair<String, String>? {
        return when {
            //水印相机
            path.contains(AppPage.WATERMARK_CAMERA.axzoPath) ->
                path to AppPage.WATERMARK_CAMERA.pagePath
            //记账编辑
            path.contains(AppPage.TALLY_EDIT.axzoPath) ->
                path.appendQuery("isJumpByTallyEdit=true") to AppPage.TALLY_EDIT.pagePath
            path.contains(AppPage.TALLY_HOME.axzoPath) ->
                path to AppPage.TALLY_HOME.pagePath
            path.contains(AppPage.LABOUR_PUBLISH.axzoPath) ->
                path to AppPage.LABOUR_PUBLISH.pagePath
            //认证成功页面
            path.contains(AppPage.LABOUR_CERTIFY_SUCCESS.axzoPath) ->
                path to AppPage.LABOUR_CERTIFY_SUCCESS.pagePath
            path.contains(AppPage.LABOUR_LIST.axzoPath) ->
                path.appendQuery("url=${Uri.encode(AppPage.LABOUR_LIST.pagePath)}") to "/labour/LabourSchemeFilterActivity"
            //通讯录主页组织树
            path.contains(AppPage.ADDRESS_BOOK_ORG_TREE.axzoPath) ->
                path to AppPage.ADDRESS_BOOK_ORG_TREE.pagePath
            //企业模版通讯录主页
            path.contains(AppPage.ADDRESS_BOOK_ENT_ORG.axzoPath) ->
                path to AppPage.ADDRESS_BOOK_ENT_ORG.pagePath
            //项目模版通讯录主页
            path.contains(AppPage.ADDRESS_BOOK_PROJ_ORG.axzoPath) ->
                path to AppPage.ADDRESS_BOOK_PROJ_ORG.pagePath

            else -> null
        }
    }

    /**
     * Query values from the matched path, except identityId, are typed by parseValueType and put
     * on the postcard under their original keys.
     */
    private fun routeNativeWithParams(path: String, axzRouter: String, context: Context) {
        val bundle = mutableMapOf<String, Any>()
        parseQueryParams(path, "identityId").forEach { (key, value) ->
            bundle[key] = parseValueType(value)
        }
        ServiceLocator.getInstance().navigate(axzRouter, context) { postcard ->
            bundle.forEach { (key, value) ->
                when (value) {
                    is Long -> postcard.withLong(key, value)
                    is Int -> postcard.withInt(key, value)
                    is Double -> postcard.withDouble(key, value)
                    is Boolean -> postcard.withBoolean(key, value)
                    is String -> postcard.withString(key, value)
                    else -> postcard.withString(key, value.toString())
                }
            }
        }
    }

    /**
     * Router is the URI path and falls back to a home route by home version when there is none;
     * "/a/b?x=1&f=true" routes to "/a/b" with x as Long 1 and f as Boolean true, and identityId is
     * never forwarded.
     */
    private fun routeWithPath(path: String, context: Context) {
        val router = Uri.parse(path).path ?: if (AppConfig.isNewHome()) "/home/mainActivity" else "/home/HomeActivity"
        val bundle = mutableMapOf<String, Any>()
        parseQueryParams(path, "identityId").forEach { (key, value) ->
            bundle[key] = parseValueType(value)
        }

        ServiceLocator.getInstance().navigate(router, context) { postcard ->
            bundle.forEach { (k, v) ->
                when (v) {
                    is Long -> postcard.withLong(k, v)
                    is Int -> postcard.withInt(k, v)
                    is Double -> postcard.withDouble(k, v)
                    is Boolean -> postcard.withBoolean(k, v)
                    is String -> postcard.withString(k, v)
                    else -> postcard.withString(k, v?.toString())
                }
            }
        }
    }

    // @subroute -> http形式
    private fun routeHttp(context: Context, path: String) {
        // The web URL goes unchanged as the "url" extra; the title bar is switched off only when
        // the path contains the given marker.
        ServiceLocator.getInstance().navigate("", context) { postcard ->
            if (path.contains("")) {
                postcard.withBoolean("needTitleBar", false)
            }
            postcard.withString("url", path)
        }
    }

    /**
     * Without a non-blank customer service path from userManager nothing happens.
     */
    private fun openCustomerService(context: Context, rawPath: String) {
        val url = userManager?.getCustomerServicePath()?.takeIf { it.isNotBlank() } ?: return
        // 提取问题参数
        val question = rawPath.toUri().getQueryParameter("question")?.trim().orEmpty()
        // 有问题参数时进入客服页面
        val routerPath = if (question.isNotEmpty()) {
            "/webview/customer-service"
        } else {
            ""
        }
        // The router depends on whether a question was given, but the question is always passed,
        // as an empty string when absent.
        ServiceLocator.getInstance().navigate(routerPath, context) { postcard ->
            postcard.withString("url", url)
            postcard.withBoolean("needTitleBar", true)
            postcard.withString("pendingQuestion", question)
        }
    }

    /**
     * Handles two URI shapes. A "growing" scheme carries a custom_params JSON map whose "path" is
     * the route; its other non-null keys not already in that path's query are appended
     * URL-encoded, so {"path":"/a?x=1","x":"2","y":"z w"} gives "/a?x=1&y=z%20w". Any other URI
     * supplies its route through extractPathParam. Missing data falls back to goLogin, which may
     * finish the activity; JSON errors propagate to routeSafely.
     */
    @Throws(IOException::class)
    private fun routeGrowing(activity: Activity, uri: Uri?) {
        val scheme = uri?.scheme
        val routerPath: String
        val overrideUri: Uri?
        val identityId: Long?
        if (uri != null && scheme != null && scheme.contains("growing")) {
            val customParams =
                uri.getQueryParameter("custom_params")
                    ?.takeIf { it.isNotEmpty() }
            val paramsMap = customParams?.let {
                GsonHolder.getInstance()
                    .adapter(Map::class.java)
                    .lenient()
                    .fromJson(it) as Map<String, Any?>?
            } ?: run {
                goLogin(activity)
                return
            }
            val pagePath = paramsMap["path"] as? String
            if (pagePath.isNullOrEmpty()) {
                goLogin(activity)
                return
            }
            val existingKeys = extractQueryKeys(pagePath)
            val filteredExtras = paramsMap
                .filterKeys { key ->
                    key != "path" && paramsMap[key] != null && key !in existingKeys
                }
                .entries.joinToString(separator = "&") { "${it.key}=${Uri.encode("${it.value}")}" }
            routerPath = pagePath.appendQuery(filteredExtras)
            // identityId may arrive as a JSON number or as a string; any other type, or an
            // unparsable string, disables the identity check.
            identityId = paramsMap["identityId"]?.let {
                when (it) {
                    is Number -> it.toLong()
                    is String -> it.toLongOrNull()
                    else -> null
                }
            }
            // With no outer URI, parseOrgParams reads switch ids only from the router path for
            // this shape.
            overrideUri = null
        } else {
            val extractedPath = uri?.let { extractPathParam(it) }
            if (extractedPath.isNullOrEmpty()) {
                goLogin(activity)
                return
            }
            routerPath = extractedPath
            identityId = uri?.getQueryParameter("identityId")?.toLongOrNull()
            // The original URI is kept so its query can supply organization ids missing from the
            // extracted path.
            overrideUri = uri
        }

        routeWithOrg(
            activity = activity,
            outerUri = overrideUri,
            router = routerPath,
            identityId = identityId
        )
    }

    /**
     * Catches failures raised synchronously by routeGrowing; work launched by routeWithOrg runs
     * later and has its own catch.
     */
    fun routeSafely(activity: Activity, uri: Uri?) {
        try {
            routeGrowing(activity, uri)
        } catch (error: Exception) {
            error.printStackTrace()
            if (appRepository?.isDebugger() == true) {
                ToastUtils.show(activity, error.message.orEmpty())
            }
        }
    }


    /**
     * Returns true only for the organization activity, which is opened through homeRepository;
     * false makes routeNative throw.
     */
    private fun openOrganization(context: Context, router: String): Boolean {
        if (router == "cn.obbenix.manager.ui.OrganizationActivity") {
            homeRepository?.jumpNativePage(context, router)
            return true
        }
        return false
    }


    /**
     * Maps legacy feedback class names to router paths; any other name yields null.
     */
    private fun mapFeedbackRoute(router: String?): String? = when (router) {
        "cn.obbenix.app.ui.module.main.mine.feedback.UnpaidComplaintDetailActivity" -> "/feedback/UnpaidComplaintDetailActivity"
        "cn.obbenix.app.ui.module.main.mine.feedback.OpinionFeedBackDetailActivity" -> "/feedback/OpinionFeedBackDetailActivity"
        else -> null
    }

    /**
     * A logged-in user goes to the main page and the activity stays open; otherwise the login page
     * opens and the caller finishes.
     */
    fun goLogin(activity: Activity) {
        if (userManager?.isLogin() == true) {
            startUpConfig?.startMainPage(activity)
        } else {
            ServiceLocator.getInstance().open("/login/main", activity)
            activity.finish()
        }
    }


    /**
     * A skip flag bypasses every check. Logged-out users are sent to login, and a non-null target
     * that differs from the current user id shows a toast; both cases return false and stop the
     * route. A null target always passes.
     */
    private fun checkLoginAndIdentity(
        context: Context,
        target: Long?
    ): Boolean {
        if (AppConfig.isLoginCheckSkipped()) return true
        val currentUser = userManager?.isLogin() == true
        if (!currentUser) {
            ServiceLocator.getInstance().open("/login/main", context)
            return false
        }
        val current = userManager?.getUserId()
        if (target != null && target != current) {
            ToastUtils.show(context, "未找到你要找的信息，请确认你的身份是否正确")
            return false
        }
        return true
    }


    /**
     * Hierarchical URIs use Android's parser, which returns the decoded first value for a repeated
     * key; opaque URIs or parse errors fall back to parseQueryMap.
     */
    private fun parseQueryParams(route: String, excludeKey: String = ""): MutableMap<String, String> {
        val result = mutableMapOf<String, String>()
        try {
            val uri = route.toUri()
            if (uri.isHierarchical) {
                uri.queryParameterNames
                    .filter { it != excludeKey }
                    .forEach { key ->
                        result[key] = uri.getQueryParameter(key).orEmpty()
                    }
                return result
            }
        } catch (_: Exception) {
            // fallback manual parsing
        }
        return parseQueryMap(route, excludeKey)
    }

    /**
     * Reads the text after the first '?'; pieces without '=' are skipped, the first occurrence of
     * a key wins, and values are URL-decoded as UTF-8 while keys are not. A decode error ends the
     * loop and returns the pairs collected so far.
     */
    private fun parseQueryMap(route: String, excludeKey: String): MutableMap<String, String> {
        val params = mutableMapOf<String, String>()
        try {
            val index = route.indexOf('?')
            if (index == -1) return params
            val query = route.substring(index + 1)
            query.split(*charArrayOf()).forEach { pair ->
                val eqIndex = pair.indexOf('=')
                if (eqIndex == -1) return@forEach
                val rawKey = pair.substring(0, eqIndex)
                val rawValue = pair.substring(eqIndex + 1)
                if (rawKey == excludeKey) return@forEach
                if (!params.containsKey(rawKey)) {
                    params[rawKey] = URLDecoder.decode(rawValue, "UTF-8")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return params
    }

    /**
     * Parses string values to handle data types
     */
    private fun parseValueType(valueString: String): Any {
        // Order matters: exact lowercase "true"/"false" becomes Boolean, then integers become
        // Long, then decimals become Double. "007" turns into 7L, "1e3" into 1000.0, and "TRUE"
        // stays a String.
        return when {
            // Boolean type
            valueString.toBooleanStrictOrNull() != null -> valueString.toBoolean()

            // Long type
            valueString.toLongOrNull() != null -> valueString.toLong()

            // Int type
            valueString.toIntOrNull() != null -> valueString.toInt()

            // Double type
            valueString.toDoubleOrNull() != null -> valueString.toDouble()

            // Default to String type
            else -> valueString
        }
    }

    /**
     * Per piece: "x=1" gives "x", "=1" and "" give nothing, and a bare "flag" gives "flag"; used
     * so custom_params cannot override keys the path already sets.
     */
    private fun extractQueryKeys(path: String): Set<String> {
        val queryIndex = path.indexOf('?')
        if (queryIndex < 0) return emptySet()
        val query = path.substring(queryIndex + 1)
        return query.split(*charArrayOf())
            .mapNotNull { param ->
                val sepIndex = param.indexOf('=')
                when {
                    sepIndex > 0 -> param.substring(0, sepIndex)
                    sepIndex >= 0 || param.isEmpty() -> null
                    else -> param
                }
            }
            .toSet()
    }

    /**
     * Takes the decoded path query value and re-attaches the URI fragment, so "?path=/a#frag"
     * yields "/a#frag"; a path that already contains '#' keeps its own fragment.
     */
    private fun extractPathParam(uri: Uri): String? {
        val pathParam = uri.getQueryParameter("path")?.takeIf { it.isNotEmpty() } ?: return null
        val fragment = uri.fragment?.takeIf { it.isNotEmpty() } ?: return pathParam
        if (pathParam.contains('#')) return pathParam
        return "$pathParam#$fragment"
    }


    /**
     * Login and identity are checked before any organization switch, so a mismatched identity
     * never triggers one.
     */
    private fun routeWithOrg(
        activity: Activity,
        outerUri: Uri?,
        router: String,
        identityId: Long?
    ) {
        if (!checkLoginAndIdentity(activity, identityId)) return

        // 组织架构切换功能启用时解析切换参数，否则跳过
        val orgParams = if (AppConfig.isNewHome()) {
            // Organization ids are only read under the new home; otherwise routing is always
            // synchronous.
            parseOrgParams(router, outerUri)
        } else {
            null
        }

        val scope = appRepository?.appCoroutineScope

        // An async switch needs both a target and the app coroutine scope; without a scope the
        // route dispatches at once, with no switch.
        if (orgParams != null && orgParams.hasOrgTarget() && scope != null) {
            scope.launch(Dispatchers.Main.immediate) {
                // The original activity may have been destroyed before the coroutine ran, so a
                // live replacement is looked up; with none the route is dropped.
                val context = resolveActivity(activity) ?: return@launch
                val awaitLoading = context as? LoadingDialogs
                val result = try {
                    mutex.withLock {
                        // A null provider yields 1, which is read as "proceed"; the callback lets
                        // the provider show a loading dialog on the main thread when the host
                        // implements LoadingDialogs.
                        loginProvider?.checkSwitchOrg(
                            orgParams.ouId,
                            orgParams.workspaceId,
                            orgParams.orgNodeId,
                            silentSwitch = orgParams.silentSwitch ?: 1,
                        ) {
                            withContext(Dispatchers.Main.immediate) {
                                awaitLoading?.showLoading()
                            }
                        } ?: 1
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Failures become -1 after a toast on a still-usable activity, so the route
                    // below is skipped.
                    withContext(Dispatchers.Main.immediate) {
                        resolveActivity(context)?.let { ToastUtils.show(it, e.message.orEmpty()) }
                    }
                    -1
                } finally {
                    // 无论成功与否都要关闭加载框
                    withContext(NonCancellable + Dispatchers.Main.immediate) {
                        // NonCancellable lets the dialog be hidden even if the scope is cancelled;
                        // the lifecycle check and runCatching keep a dead activity from throwing
                        // here.
                        if (!context.isFinishing && !context.isDestroyed) {
                            runCatching { awaitLoading?.hideLoading() }
                        }
                    }
                }
                // Only codes 1 and 2 continue to routing; code 2 waits 500 ms first.
                if (result != 1 && result != 2) {
                    return@launch
                }
                if (result == 2) delay(500)
                withContext(Dispatchers.Main.immediate) {
                    resolveActivity(context)?.let { ctx ->
                        try {
                            // The activity is resolved again after the switch and the delay, and
                            // errors are caught here because routeSafely's try no longer covers
                            // this coroutine.
                            dispatchRoute(ctx, router, identityId)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            if (appRepository?.isDebugger() == true) {
                                ToastUtils.show(ctx, e.message.orEmpty())
                            }
                        }
                    }
                }
            }
        } else {
            dispatchRoute(activity, router, identityId)
        }
    }




    /**
     * Each value is read from the router's own query first and then from the outer URI; ids must
     * parse as positive longs, and silentSwitch defaults to 1.
     */
    private fun parseOrgParams(path: String, outerUri: Uri?): OrgSwitchParams {
        val queryParams = parseQueryMap(path, "")
        val ouId = (queryParams[""] ?: outerUri?.getQueryParameter(""))
            ?.toLongOrNull()
            ?.takeIf { it > 0 }
        val workspaceId = (queryParams["workspaceId"] ?: outerUri?.getQueryParameter("workspaceId"))
            ?.toLongOrNull()
            ?.takeIf { it > 0 }
        val orgNodeId = (queryParams["orgNodeId"] ?: outerUri?.getQueryParameter("orgNodeId"))
            ?.toLongOrNull()
            ?.takeIf { it > 0 }
        val silentSwitch =
            (queryParams["silentSwitch"] ?: outerUri?.getQueryParameter("silentSwitch"))
                ?.toIntOrNull() ?: 1
        return OrgSwitchParams(ouId, workspaceId, orgNodeId, silentSwitch)
    }


    /**
     * Joins with '&' when a '?' is already present, otherwise with '?'; an empty query leaves the
     * string unchanged.
     */
    private fun String.appendQuery(query: String): String {
        if (query.isEmpty()) return this
        val connector = if (contains('?')) '&' else '?'
        return "$this$connector$query"
    }

    // 传进来的 activity 有可能已经被系统销毁，此时从栈中找一个可用的页面（优先 WebView 页面）
    private fun resolveActivity(activity: Activity): Activity? {
        // Any activity that is not destroyed is returned as is, even if finishing; otherwise the
        // topmost live WebView page wins, then the topmost live activity, or null.
        if (!activity.isDestroyed) return activity
        val activities = ActivityStack.instance.getActivities()
        val candidates = activities.filter { !it.isFinishing && !it.isDestroyed }
        val webView =
            candidates.asReversed().asSequence()
                .firstOrNull { activity -> webViewActivities.contains(activity.javaClass.name) }
        return webView ?: candidates.lastOrNull()
    }

}
