/*
 * Backs a screen for switching the backend environment, toggling two H5 flags, clearing AI chat
 * history, opening customer service and leaving god mode. initView checks the radio button whose
 * host list holds the current API host and keeps the checked id in selectedEnv. The confirm button
 * reads that id's host and key, asks for confirmation, then clearDataAndRestart wipes data, stores
 * the pair, relaunches the launcher activity and kills the app's processes. Services come lazily
 * from ServiceLocator and may be null, so each use tolerates null. God mode status loads on the IO
 * dispatcher and drives a pulse animation that onDestroyView cancels.
 */
package cn.obbenix.startup.tools.ui

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Process
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import cn.obbenix.app_services.services.AppRepositoryService
import cn.obbenix.app_services.services.utils.RouteDispatcher
import cn.obbenix.base.BaseDbFragment
import cn.obbenix.services.AppConfig
import cn.obbenix.services.ServiceLocator
import cn.obbenix.setting_services.SettingRepositoryService
import cn.obbenix.smart_robot_services.SmartRobotInitService
import cn.obbenix.startup.R
import cn.obbenix.startup.databinding.FragmentSwitchNetEnvKitBinding
import cn.obbenix.startup.utils.BatteryOptimizationChecker
import cn.obbenix.startup.utils.DataCleaner
import cn.obbenix.ui.dialogs.showCommDialog
import cn.obbenix.user_services.services.UserManagerService
import com.tencent.mmkv.MMKV
import com.zenletor.core.ext.throttleClicks as singleClick
import utils.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.support.KvStore
import kotlin.system.exitProcess

/**
 * getBinding may return null, so every view access below goes through a safe call and silently
 * does nothing without a binding.
 */
class EnvSwitchKitFragment : BaseDbFragment<FragmentSwitchNetEnvKitBinding>() {

    /**
     * Each lazy defers its ServiceLocator lookup to the first read and then caches the result, a
     * null result included, for the fragment's lifetime.
     */
    private val appRepositoryLazy = lazy(::resolveAppRepository)

    private val userManagerLazy = lazy(::resolveUserManager)

    private val settingRepositoryLazy = lazy(::resolveSettingRepository)

    private val smartRobotLazy = lazy(::resolveSmartRobot)

    /**
     * Opened in MMKV multi-process mode, so other processes of the app that open the same ID see
     * the flags written here.
     */
    private val h5SettingsLazy = lazy(::createH5Settings)

    /**
     * Holds the checked radio button's view id, not an index; 0 is the initial value and
     * setEnvSwitchDialog treats it as nothing chosen.
     */
    private var selectedEnv: Int = 0
    /**
     * At most one set exists: updateGodLayout creates it on first show, and hiding or
     * onDestroyView cancels and nulls it.
     */
    private var pulseAnimatorSet: AnimatorSet? = null

    // 环境与API地址对照表
    private val envHostsMap = mapOf(
        R.id.rbDEV to BatteryOptimizationChecker.devHosts(),  // 开发环境，包含apiHost和nimKey
        R.id.rbCANARY to BatteryOptimizationChecker.canaryHosts(),
        R.id.rbBETA to BatteryOptimizationChecker.betaHosts(),
        R.id.rbSTABLE to BatteryOptimizationChecker.stableHosts(),
        R.id.rbLite to BatteryOptimizationChecker.liteHosts()
    )

    override fun getLayout(): Int = R.layout.fragment_switch_net_env_kit

    /**
     * Each getter forces its lazy on first access, so a service is only looked up when a handler
     * actually needs it.
     */
    private val appRepository: AppRepositoryService?
        get() = appRepositoryLazy.value

    private val userManager: UserManagerService?
        get() = userManagerLazy.value

    private val settingRepository: SettingRepositoryService?
        get() = settingRepositoryLazy.value

    private val smartRobot: SmartRobotInitService?
        get() = smartRobotLazy.value

    private val h5Settings: MMKV
        get() = h5SettingsLazy.value

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        // When the user is not logged in, updateGodLayout never runs and godLayout keeps the
        // visibility set in the layout.
        if (userManager?.isLogin() == true) {
            syncGodStatus()
        }
        getBinding()?.apply {

            // 自动选中当前环境
            envHostsMap.forEach { (id, list) ->
                if(list.contains(appRepository?.getApiHost())){
                    // The loop does not stop at a match, so if the current host is in several
                    // lists the last one in map order wins; mapOf keeps insertion order, e.g. a
                    // host in both CANARY and BETA checks BETA.
                    selectedEnv = id
                    // check runs before the change listener is attached, which is why selectedEnv
                    // is assigned by hand on the line above.
                    envRadioGroup.check(id)
                }
            }

            // 设置选中监听
            envRadioGroup.setOnCheckedChangeListener { group, checkedId ->
                selectedEnv = checkedId
            }

            // 设置环境确认按钮点击
            sure.singleClick { setEnvSwitchDialog() }

            // 初始化H5选项
            offlineSwitch.isChecked = isOfflineMode()
            // isChecked is set before the listener is attached, so restoring the stored value does
            // not write it back; after that each toggle writes straight to MMKV.
            offlineSwitch.setOnCheckedChangeListener { _, isChecked ->
                setOfflineMode(isChecked)
            }

            h5FlagSwitch.isChecked = isH5Flag()
            h5FlagSwitch.setOnCheckedChangeListener { _, isChecked ->
                setH5Flag(isChecked)
            }

            clearAiHistoryLayout.singleClick { clearAiHistory() }

            customerServiceLayout.singleClick { openCustomerService() }

            godLayout.singleClick { showGodDialog() }
        }
    }

    /**
     * Host and key are read from indexes 0 and 1 of the mapped list; if the id has no entry, both
     * fall back to empty strings.
     */
    private fun setEnvSwitchDialog() {
        // With no environment picked there is no host or key to switch to.
        if (selectedEnv == 0) return

        var selectedApiHost: String = ""
        var selectedNimKey: String = ""

        if (selectedEnv != 0 && selectedApiHost.isEmpty()) {
            val envHosts = envHostsMap[selectedEnv]
            // 原始各环境的 API host 与 nimKey
            selectedApiHost = envHosts?.get(0) ?: ""
            selectedNimKey = envHosts?.get(1)?: ""
        }

        showCommDialog {
            title("")
            content(
                ("" + selectedApiHost).trimIndent()
            )
            positiveButton("") {
                // The host and key captured when the dialog was built are passed on, even if the
                // radio selection changes while it is open.
                clearDataAndRestart(selectedApiHost, selectedNimKey)
            }
        }
    }

    /**
     * Order matters: data is cleared first and the new host and key are stored afterwards, so they
     * are not among what was just cleared.
     */
    private fun clearDataAndRestart(apiHost: String, nimKey: String) {
        lifecycleScope.launch {
            ToastUtils.showToast(this@EnvSwitchKitFragment, "正在清除数据！请稍后...")
            DataCleaner.clear(requireContext(), appRepository?.isDebugger()?:false)
            KvStore.of("").apply {
                put("", apiHost, true)
                put("", nimKey,true)
            }
            // The coroutine runs in lifecycleScope, so if the fragment is destroyed during this
            // wait the relaunch and process kill are cancelled, although the data is already
            // cleared.
            delay(1500)
            val packageName = requireActivity().packageName
            // If no launcher activity resolves, buildLaunchIntent returns null and the block is
            // skipped, so the app is neither relaunched nor killed.
            buildLaunchIntent(packageName)?.apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(this)
                // Runs right after startActivity; it kills the other processes first and its own
                // last, so the loop is not cut short.
                killAllProcesses()
            }
        }
    }

    /**
     * Builds a route URI with the onlineService authority and a question parameter from a string
     * resource, then hands it to RouteDispatcher.
     */
    private fun openCustomerService() {
        Uri.Builder().scheme("")
            .authority("onlineService")
            .appendQueryParameter("question", getString(R.string.startup_customer_service_test_question))
            .build().toString().let { RouteDispatcher.getInstance().route(requireContext(), it) }
    }

    private fun isH5Flag() : Boolean {
        return h5Settings.decodeBool("", false)
    }

    private fun setH5Flag(value: Boolean) {
        h5Settings.encode("", value)
    }

    /**
     * The offline flag lives in the same h5Setting store as the H5 flag, under the isOffline key,
     * defaulting to false.
     */
    private fun isOfflineMode() : Boolean {
        return h5Settings.decodeBool("isOffline", false)
    }

    private fun setOfflineMode(value: Boolean) {
        h5Settings.encode("isOffline", value)
    }

    private fun clearAiHistory() {
        lifecycleScope.launch {
            // A missing robot service counts as failure, so the failure toast is shown.
            val success = smartRobot?.clearConversationHistory()?: false
            ToastUtils.showToast(this@EnvSwitchKitFragment, getString(if (success) R.string.startup_clear_ai_history_success else R.string.startup_clear_ai_history_failed))
        }
    }

    private fun showGodDialog() {
        showCommDialog {
            title("")
            content("退出上帝模式？")
            negativeButton(""){}
            positiveButton("") {
                exitGodMode()
            }
        }
    }

    /**
     * If godEnd throws, runCatching swallows it and nothing is shown; if the repository is null
     * the call yields null yet still succeeds, so god mode is cleared locally and the restart
     * dialog appears.
     */
    private fun exitGodMode() {
        lifecycleScope.launch(Dispatchers.IO) {
            runCatching {
                settingRepository?.godEnd()
            }.onSuccess{
                withContext(Dispatchers.Main) {
                    AppConfig.setGodMode(false)
                    this@EnvSwitchKitFragment.showCommDialog {
                        title("")
                        content("关闭上帝模式之后，需要重启APP生效")
                        positiveButton("") {
                            // Finishing every activity in the task affinity before exitProcess
                            // leaves no activity for the system to restore.
                            ActivityCompat.finishAffinity(requireActivity())
                            exitProcess(0)
                        }
                    }
                }
            }

        }

    }

    /**
     * A null result from an absent repository becomes false and hides the layout; an exception
     * skips the update entirely.
     */
    private fun syncGodStatus() {
        lifecycleScope.launch(Dispatchers.IO) {
            runCatching {
                settingRepository?.godStatus()
            }.onSuccess {
                withContext(Dispatchers.Main) {
                    updateGodLayout(it?: false)
                }
            }
        }
    }

    /**
     * Each scale runs 0.5 to 1.5 over 1000 ms and then reverses, so one grow and shrink cycle
     * takes 2000 ms and repeats until cancelled.
     */
    private fun updateGodLayout(show: Boolean) {
        getBinding()?.apply {
            // 设置上帝模式的显示状态
            if (show) {
                godLayout.visibility = View.VISIBLE
                if (pulseAnimatorSet == null) {
                    pulseAnimatorSet = AnimatorSet().apply {
                        val scaleX = ObjectAnimator.ofFloat(godIndicator, "scaleX", 0.5f, 1.5f).apply {
                            repeatCount = ValueAnimator.INFINITE
                            repeatMode = ValueAnimator.REVERSE
                        }
                        val scaleY = ObjectAnimator.ofFloat(godIndicator, "scaleY", 0.5f, 1.5f).apply {
                            repeatCount = ValueAnimator.INFINITE
                            repeatMode = ValueAnimator.REVERSE
                        }
                        play(scaleX).with(scaleY)
                        interpolator = AccelerateDecelerateInterpolator()
                        duration = 1000
                    }
                }
                // Calling start on a set that is already running restarts it, so repeated shows do
                // not stack animations.
                pulseAnimatorSet?.start()
            } else {
                godLayout.visibility = View.GONE
                pulseAnimatorSet?.cancel()
                pulseAnimatorSet = null
            }

        }
    }

    /**
     * 杀死当前应用的所有进程。
     */
    private fun killAllProcesses() {
        val manager = requireActivity().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Each listed process other than this one is killed before this one, since killing its own
        // pid first would end the loop.
        for (appProcess in manager.runningAppProcesses) {
            if (appProcess.pid != Process.myPid()) {
                Process.killProcess(appProcess.pid)
            }
        }
        // 杀死自身进程
        Process.killProcess(Process.myPid())
        // exitProcess follows killProcess in case the process has not ended by the time
        // killProcess returns.
        exitProcess(0)
    }

    /**
     * addFlags returns the same Intent, so the else branch yields the intent itself; the caller
     * adds more task flags.
     */
    private fun buildLaunchIntent(pkgName: String): Intent? {
        // 通过包找到对应的Intent
        val launchActivityName: String = resolveLauncherActivity(pkgName)
        return if (launchActivityName.isBlank()) {
            null
        } else {
            val intent = Intent(Intent.ACTION_MAIN)
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            intent.setClassName(pkgName, launchActivityName)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

    }

    /**
     * 获取launch Activity。
     *
     * @param packageName the package name
     * @return the name of launch activity or an empty string if not exists
     */
    private fun resolveLauncherActivity(packageName: String?): String {
        if (packageName.isNullOrBlank()) {
            return ""
        }
        val resolveIntent = Intent(Intent.ACTION_MAIN, null)
        resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER)
        resolveIntent.setPackage(packageName)
        val pm = requireActivity().packageManager
        // Only the first matching launcher activity is used; an empty result gives an empty
        // string, which buildLaunchIntent turns into null.
        val info = pm.queryIntentActivities(resolveIntent, 0)
        return info.takeIf {
            it.isNotEmpty()
        }?.let {
            info[0].activityInfo.name
        } ?: ""
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The infinite animator is cancelled here so it does not keep running against a view that
        // is gone.
        pulseAnimatorSet?.cancel()
        pulseAnimatorSet = null
    }

    companion object {

        /**
         * Lookups used by the lazies above; each runs at most once per fragment instance.
         */
        private fun resolveAppRepository(): AppRepositoryService? =
            ServiceLocator.getInstance().getService(AppRepositoryService::class.java)

        private fun resolveUserManager(): UserManagerService? =
            ServiceLocator.getInstance().getService(UserManagerService::class.java)

        private fun resolveSettingRepository(): SettingRepositoryService? =
            ServiceLocator.getInstance().getService(SettingRepositoryService::class.java)

        private fun resolveSmartRobot(): SmartRobotInitService? =
            ServiceLocator.getInstance().getService(SmartRobotInitService::class.java)

        private fun createH5Settings(): MMKV =
            MMKV.mmkvWithID("h5Setting", MMKV.MULTI_PROCESS_MODE)
    }
}
