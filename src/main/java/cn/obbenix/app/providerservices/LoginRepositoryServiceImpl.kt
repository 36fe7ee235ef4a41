/*
 * Manages the signed-in user's role and organization: it checks whether an organization or
 * workspace switch is needed, asks the user to confirm, calls LoginRepository and stores the
 * returned role. Other services are looked up lazily through ServiceLocator and may be null, so
 * every use is null-safe. checkSwitchOrg runs confirmSwitchOrg on the main thread, then switchOrg
 * on IO, and can then send the user home. Both switchOrg and getDefaultRole end in
 * refreshRoleAndNotify, which saves project info, product config, the user and the IM session, and
 * posts bus events. The shared jumpChooseIdentityFlag lets handleRemoveEnt run only once until the
 * flag is reopened.
 */
package cn.obbenix.app.providerservices

import activity.ActivityStack
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.error.AccountNotFoundException
import cn.obbenix.app.login.pojo.AccountsBean
import cn.obbenix.app.login.pojo.DefaultRoleBean
import cn.obbenix.app.login.pojo.ProductVersionConfigManager
import cn.obbenix.app.login.ui.LoginRouteCallback
import cn.obbenix.app.login.ui.OrgSwitchConfirmActivity
import cn.obbenix.manager.App
import cn.obbenix.manager.model.api.LoginRepository
import cn.obbenix.manager.model.pojo.Account
import cn.obbenix.manager.ui.module.login.LoginActivity
import cn.obbenix.base.pojo.ErrorResponse
import cn.obbenix.base.pojo.get
import cn.obbenix.login_services.LoginServiceProvider
import cn.obbenix.nim_services.NimRepositoryService
import cn.obbenix.services.ServiceLocator
import cn.obbenix.startup_services.StartUpConfigService
import cn.obbenix.user_services.services.ProjectManagerService
import cn.obbenix.user_services.services.UserManagerService
import cn.obbenix.user_services.services.UserRepositoryService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import json.GsonHolder
import com.therouter.TheRouter
import eventbus.AppEventBus
import com.jeremyliao.liveeventbus.LiveEventBus
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.Lazy
import kotlin.coroutines.resume

class LoginRepositoryServiceImpl : LoginServiceProvider {

    /**
     * The repository is created on first use, not when the service is built.
     */
    private val loginRepository: Lazy<LoginRepository> = lazy {
        LoginRepository()
    }

    /**
     * Each service is looked up once, on first access, and a null result is kept as well, because
     * lazy computes its value only once.
     */
    private val userManagerService: Lazy<UserManagerService?> = lazy {
        ServiceLocator.getInstance().getService(UserManagerService::class.java)
    }

    private val projectManagerService: Lazy<ProjectManagerService?> = lazy {
        ServiceLocator.getInstance().getService(ProjectManagerService::class.java)
    }

    private val nimRepository: Lazy<NimRepositoryService?> = lazy {
        ServiceLocator.getInstance().getService(NimRepositoryService::class.java)
    }

    private val userRepository: Lazy<UserRepositoryService?> = lazy {
        ServiceLocator.getInstance().getService(UserRepositoryService::class.java)
    }

    private val startUpConfigService: Lazy<StartUpConfigService?> = lazy {
        ServiceLocator.getInstance().getService(StartUpConfigService::class.java)
    }

    /**
     * 跳转选择身份开关，避免重复跳转.
     * true: 允许跳转
     * false: 不允许跳转
     */
    private val jumpChooseIdentityFlag = AtomicBoolean(true)

    /**
     * Returns 1 when no switch is needed or the switch succeeded, 0 when the user declines, and 2
     * when a successful switch also sent the user home. Any other value comes from switchOrg, such
     * as -1.
     */
    override suspend fun checkSwitchOrg(
        switchOu: Long?,
        switchWorkspaceId: Long?,
        nodeId: Long?,
        isH5: Boolean,
        silentSwitch: Int,
        toHome: Boolean,
        switchCallback: (suspend () -> Unit)?,
    ): Int {
        val currentProjectService = getProjectManagerService()
        // A missing current id becomes 0, so any positive target counts as a change. Example:
        // current ou 5, switchOu 5 and switchWorkspaceId null means nothing changes, so the call
        // returns 1 without any request.
        val ouId: Long = currentProjectService?.getOuId() ?: 0L
        val workspaceId: Long = getProjectManagerService()?.getWorkspaceId() ?: 0L

        val isWorkspaceChanged = switchWorkspaceId != null
                && switchWorkspaceId > 0
                && switchWorkspaceId != workspaceId

        val isOuChanged = switchOu != null
                && switchOu > 0
                && switchOu != ouId

        val needSwitch = isWorkspaceChanged || isOuChanged

        if (!needSwitch) {
            return 1
        }

        // 需要切换时处理确认弹框
        if (silentSwitch == 0) {
            // The confirmation screen is shown only when silentSwitch is 0. Any other value
            // switches without asking.
            val isConfirmed = withContext(Dispatchers.Main) { confirmSwitchOrg() }
            if (!isConfirmed) {
                return 0
            }
        }

        // 执行切换前回调
        switchCallback?.invoke()

        val result = withContext(Dispatchers.IO) {
            // A positive nodeId takes priority, and only that id is sent. Otherwise, example:
            // current ou 3 with switchWorkspaceId 9 sends ouId 7 when switchOu is 7, or ouId 3
            // when switchOu is null.
            if (nodeId == null || nodeId <= 0) {
                if (isWorkspaceChanged) {
                    // 优先使用新的 ouId，如果没有则使用当前的
                    val targetOuId = if (switchOu != null && switchOu > 0) switchOu else ouId
                    // 切换工作空间需要传入 ouId 和 workspaceId
                    switchOrg(ouId = targetOuId, workspaceId = switchWorkspaceId, isH5 = isH5)
                } else {
                    // 仅切换组织单元
                    switchOrg(ouId = switchOu, isH5 = isH5)
                }
            } else {
                switchOrg(nodeId = nodeId, isH5 = isH5)
            }
        }

        // The user is sent home only after a fully successful switch. The call returns 2 even when
        // no usable top activity is found and no navigation happens.
        if (result == 1 && toHome && !isOnHomePage()) {
            withContext(Dispatchers.Main.immediate) {
                val topActivity = findTopActivity() ?: return@withContext
                getStartUpConfigService()?.goHome(topActivity)
            }
            return 2
        }
        return result
    }

    /**
     * A response whose payload resolves to null is reported as AccountNotFoundException, not as a
     * null account.
     */
    override suspend fun getAccount(): Account {
        val loginResponse = getLoginRepository().getAccount()
        return loginResponse.get() ?: throw AccountNotFoundException()
    }

    override suspend fun getDefaultRole(
        isH5: Boolean,
        isCheckRole: Boolean,
        isFirstLaunch: Boolean,
    ): Int = withContext(Dispatchers.IO) {
        val loginResponse = getLoginRepository().getDefaultRole()
        if (loginResponse.isSuccessful) {
            // When isCheckRole is true and the role is null, it returns -1 and leaves project
            // state untouched. When isCheckRole is false, a null role goes on to
            // refreshRoleAndNotify, which clears the project info. A failed response throws
            // ErrorResponse with the server's code and message.
            if (isCheckRole && loginResponse.data == null) {
                return@withContext -1
            }
            return@withContext refreshRoleAndNotify(
                roleBean = loginResponse.data,
                isH5 = isH5,
                isCheckRole = isCheckRole,
                isFirstLaunch = isFirstLaunch,
            )
        } else {
            throw ErrorResponse(loginResponse.code, loginResponse.message)
        }
    }

    /**
     * The flag works as a one-shot gate: a second call does nothing until the flag is set back to
     * true. That happens here after the 6 s delay, or through resetJumpChooseIdentity.
     */
    override fun handleRemoveEnt(isRefresh: Boolean) {
        if (!isJumpChooseIdentity) return
        isJumpChooseIdentity = false
        if (isRefresh) {
            // 需要重置ou和工作空间
            getProjectManagerService()?.clear()
        }
        // Nothing is launched unless the top activity is an AppCompatActivity, yet the gate stays
        // closed. The coroutine is tied to that activity's lifecycle, so it is cancelled if the
        // activity is destroyed.
        val currentActivity = ActivityStack.instance.getTopActivity()
        if (currentActivity is AppCompatActivity) {
            currentActivity.lifecycleScope.launch(Dispatchers.IO) {
                val isSuccess = kotlin.runCatching {
                    getDefaultRole()
                }

                if (isSuccess.isSuccess) {
                    val currentProjectManagerService = getProjectManagerService()
                    // If an organizational node is already set after the role refresh, it waits
                    // 6000 ms and reopens the gate. Otherwise it opens the identity-creation route
                    // on the main thread, and the gate stays closed.
                    currentProjectManagerService?.getOrganizationalNodeId()?.let {
                        delay(6000)
                        isJumpChooseIdentity = true
                    } ?: withContext(Dispatchers.Main) {
                        ActivityStack.instance.getTopActivity()?.run {
                            ServiceLocator.getInstance().open("/login/createIdentity", this)
                        }
                    }
                }

                // A failed role fetch also leads to the identity-creation route.
                if (isSuccess.exceptionOrNull() != null) {
                    withContext(Dispatchers.Main) {
                        ActivityStack.instance.getTopActivity()?.let {
                            ServiceLocator.getInstance().open("/login/createIdentity", it)
                        }
                    }
                }
            }
        }
    }

    // 绑卡
    override suspend fun isBindBankCard(): Boolean = withContext(Dispatchers.IO) {
        // Returns true when the account count is missing or zero. A response whose payload
        // resolves to null therefore also gives true.
        val loginResponse = getLoginRepository().getAccounts()
        val accountCount = loginResponse.get<AccountsBean>()?.accountCount
        return@withContext accountCount == null || accountCount == 0
    }

    /**
     * Backed by the AtomicBoolean, so writes made from IO coroutines are seen by callers on other
     * threads.
     */
    override var isJumpChooseIdentity: Boolean
        get() = jumpChooseIdentityFlag.get()
        set(jumpChooseIdentity) = jumpChooseIdentityFlag.set(jumpChooseIdentity)

    override suspend fun loginByQr(qrCode: String): Boolean {
        // Only the success flag of the QR login response is passed on; the payload is dropped.
        return getLoginRepository().loginByQR(qrCode).isSuccessful
    }

    // 重置身份跳转控制
    override fun resetJumpChooseIdentity() {
        jumpChooseIdentityFlag.set(true)
    }

    override fun startLoginActivity(context: Context, isRemove: Boolean) {
        val currentUserManagerService = getUserManagerService()
        // Navigation is skipped entirely while privacy consent is not allowed. If
        // UserManagerService cannot be found, the login page opens anyway.
        if (currentUserManagerService != null && !currentUserManagerService.isAllowPrivacy) {
            return
        }

        // With isRemove, the route goes through TheRouter with LoginRouteCallback; otherwise it
        // uses ServiceLocator navigation with an empty callback.
        if (isRemove) {
            TheRouter.build("/login/main").navigation(context, LoginRouteCallback())
        } else {
            ServiceLocator.getInstance().navigate("/login/main", context) { }
        }

        // 关闭非登录页面
        try {
            // Runs right after the navigation request, so every other activity in the stack is
            // finished and only LoginActivity instances stay.
            ActivityStack.instance.finishAllExcept(LoginActivity::class.java)
        } catch (e: Exception) {
            // ignore
        }
    }

    /** Reloads the signed-in user in the background, for pages that changed what the user holds. */
    override fun refreshUserInfo() {
        // Uses the app-wide scope so the reload outlives the calling page, and runCatching drops
        // any failure.
        App.instance.appCoroutineScope.launch { runCatching { getUserRepositoryService()?.fetchUser() } }
    }

    override suspend fun switchOrg(
        nodeId: Long?,
        ouId: Long?,
        workspaceId: Long?,
        isH5: Boolean,
    ): Int {
        // Only ids that are not null go into the request. A call with all three null sends an
        // empty map.
        val param = buildMap {
            nodeId?.let { put("organizationalNodeId", it) }
            ouId?.let { put("ouId", it) }
            workspaceId?.let { put("workspaceId", it) }
        }
        val loginResponse = getLoginRepository().switchOrg(param)

        // A null payload is treated as no permission and throws before the success flag is
        // checked. So -1 is returned only for an unsuccessful response that still carries data.
        if (loginResponse.data == null) {
            throw ErrorResponse(-1, "所选组织暂无权限！")
        }

        return if (loginResponse.isSuccessful) {
            refreshRoleAndNotify(
                roleBean = loginResponse.data,
                isH5 = isH5,
            )
        } else {
            -1 // failed
        }
    }

    /**
     * Steps run in a fixed order: store or clear the project info, save the product config, stop
     * early on first launch, fetch the user, reconnect IM if the group changed, and post events.
     * It always returns 1 unless a call throws.
     */
    private suspend fun refreshRoleAndNotify(
        roleBean: DefaultRoleBean?,
        isH5: Boolean,
        isCheckRole: Boolean = false,
        isFirstLaunch: Boolean = false,
    ): Int = withContext(Dispatchers.IO) {
        // The group id is read before setProjectInfo overwrites it, because the comparison further
        // down needs the old value.
        val originCooper = getProjectManagerService()?.getGroupId()
        roleBean?.run {
            getProjectManagerService()?.setProjectInfo(
                buildMap {
                    put("ouId", ouId)
                    put("ouName", ouName)
                    put("workspaceId", workspaceId)
                    put("workspaceName", workspaceName)
                    put("workspaceType", workspaceType)
                    put("name", name)
                    put("groupId", groupId)
                    put("organizationalNodeId", organizationalNodeId)
                    put("proxyOuId", proxyOuId)
                    put("proxyOuName", proxyOuName)
                    put("entWorkspaceId", entWorkspaceId)
                    put("entWorkspaceName", entWorkspaceName)
                    put("category", category)
                    put("cooperateType", cooperateType)
                }
            )
        } ?: run {
            getProjectManagerService()?.clear()
        }

        // 获取后台存储的产品化配置数据
        val response = getLoginRepository().getProductVersionConfig()
        // The product config is saved only on success. A failed request leaves the earlier saved
        // config in place and does not stop the refresh.
        if (response.isSuccessful) {
            ProductVersionConfigManager.save(response.data)
        }

        // On first launch it skips the user fetch, the IM reconnect and all events.
        if (isFirstLaunch) return@withContext 1

        getUserRepositoryService()?.fetchUser()

        // Example: stored group 10 and new role group 12 give true. A null role against a stored
        // non-null group also gives true.
        val isChangeCoop = originCooper != roleBean?.groupId
        // IM is logged out and back in only for native switches. H5 callers instead get the change
        // flag through h5SwitchOrgRefresh.
        if (isChangeCoop && !isH5) {
            getNimRepository()?.logoutIM()
            delay(300)
            getNimRepository()?.loginIMInBackground(true)
        }

        // Events are held back only when isCheckRole is set and no role came back. switchOrg never
        // sets isCheckRole, so it always posts.
        if (!isCheckRole || roleBean != null) {
            if (isH5) {
                LiveEventBus.get<Boolean>("h5SwitchOrgRefresh").post(isChangeCoop)
                val jsonStr = if (roleBean != null) {
                    // The bean passed in is changed here: cooperateGroupId is copied from groupId
                    // before it is turned into JSON. The JSON is an empty string when there is no
                    // role or the serializer returns null.
                    roleBean.cooperateGroupId = roleBean.groupId
                    GsonHolder.getInstance().adapter(DefaultRoleBean::class.java).lenient().toJson(roleBean) ?: ""
                } else {
                    ""
                }
                AppEventBus.get<String>("onWorkspaceSelected").post(jsonStr)
            } else {
                LiveEventBus.get<Boolean>("switchRoleRefresh").post(true)
            }
        }
        return@withContext 1
    }

    /**
     * Returns false when there is no usable activity. Otherwise it suspends until
     * OrgSwitchConfirmActivity reports back through the ResultReceiver, and only RESULT_OK counts
     * as confirmed. If no result is ever sent, the coroutine stays suspended until it is
     * cancelled.
     */
    private suspend fun confirmSwitchOrg(): Boolean {
        val topActivity = findTopActivity() ?: return false
        return suspendCancellableCoroutine { cont ->
            val resultHandled = AtomicBoolean(false)
            val handler = Handler(Looper.getMainLooper())
            // The receiver is bound to a main-looper Handler, so onReceiveResult runs on the main
            // thread.
            val resultReceiver = object : ResultReceiver(handler) {
                override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
                    // only the first result resumes the coroutine
                    if (resultHandled.compareAndSet(false, true) && cont.isActive) {
                        cont.resume(resultCode == Activity.RESULT_OK)
                    }
                }
            }
            val intent = Intent(topActivity, OrgSwitchConfirmActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                putExtra("org_switch_confirm_receiver", resultReceiver)
            }
            topActivity.startActivity(intent)
        }
    }

    private fun findTopActivity(): Activity? {
        // Picks the most recently added activity that is neither finishing nor destroyed and is
        // not the scheme filter activity. That class is matched by its full name as a string.
        return ActivityStack.instance.getActivities().lastOrNull { activity ->
                    !activity.isFinishing && !activity.isDestroyed &&
                            activity::class.java.name != "cn.obbenix.app_services.services.scheme.AppSchemeFilterActivity"
                }
    }

    private fun isOnHomePage(): Boolean {
        val topActivity = findTopActivity() ?: return false
        // Home is detected by exact class name, so subclasses or renamed home activities do not
        // count.
        return topActivity::class.java.name in homeActivityNames
    }

    private fun getLoginRepository(): LoginRepository = loginRepository.value

    private fun getUserManagerService(): UserManagerService? = userManagerService.value

    private fun getProjectManagerService(): ProjectManagerService? = projectManagerService.value

    private fun getNimRepository(): NimRepositoryService? = nimRepository.value

    private fun getUserRepositoryService(): UserRepositoryService? = userRepository.value

    private fun getStartUpConfigService(): StartUpConfigService? = startUpConfigService.value

    companion object {

        /**
         * These names are fully qualified strings, not class references, so renaming or moving
         * those classes quietly breaks isOnHomePage.
         */
        private val homeActivityNames = setOf(
            "cn.obbenix.home.ui.MainActivity",
            "cn.obbenix.home.v3.ui.MainActivityV3"
        )

    }
}
