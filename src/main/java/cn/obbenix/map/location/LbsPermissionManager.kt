/*
 * Runs the map module's location-permission flow and keeps its decisions in a multi-process MMKV
 * store. checkLocationServices reads a per-user record that stays valid for 30 days. From it, it
 * either shows the location-services consent dialog, asks again for coarse and fine permission, or
 * returns false at once, and reports the outcome through onResult. openLocationService and
 * refreshLocationData lead into the background chain: foreground-service permission on API 34+, a
 * one-time explainer dialog, then for H5 callers a keep-alive check that may ask for background
 * permission and for overlay, battery and auto-start settings. Answers saved under MMKV keys stop
 * the explainer dialogs from being shown again.
 */
package cn.obbenix.map.location

import android.Manifest
import android.app.Activity
import android.content.Context
import android.os.Build
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import cn.obbenix.map.dialog.LBSGuideDialog
import cn.obbenix.map.dialog.LocationServicesDialog
import cn.obbenix.map.repository.LbsRepository
import cn.obbenix.map.ui.LBSGuideSettingActivity
import cn.obbenix.map_services.pojo.LBASConfigData
import cn.obbenix.map_services.pojo.LocationServicesBean
import cn.obbenix.map_services.pojo.LocationState
import cn.obbenix.services.ServiceLocator
import cn.obbenix.ui.dialogs.CommDialog
import cn.obbenix.ui.dialogs.showCommDialog
import cn.obbenix.user_services.services.UserManagerService
import com.tencent.mmkv.MMKV
import json.GsonHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import app.support.PermissionHelper
import region.AdCodeConverter

/**
 * Holds no mutable fields of its own; every remembered answer lives in the MMKV store, so
 * decisions survive restarts and are read the same way from any process that opens this store.
 */
internal object LbsPermissionManager {
    /**
     * Opened lazily under one fixed id in MULTI_PROCESS_MODE. Every key used below (per-user
     * state, dialog and background states, upload time, cached config) shares this one store.
     */
    private val mmkv: MMKV by lazy { createLbsMmkv() }

    private val backgroundLocationPermission: String = "android.permission.ACCESS_BACKGROUND_LOCATION"
    private val locationPermissions: List<String> by lazy { createLocationPermissions() }
    /**
     * May be null; the key built from it then holds the text "null" in the person-id slot, so all
     * such sessions share one stored record.
     */
    private val userManagerService: UserManagerService? by lazy { createUserManagerService() }

    private fun createLbsMmkv(): MMKV {
        return MMKV.mmkvWithID("lbs_config_id", MMKV.MULTI_PROCESS_MODE)
    }

    private fun createLocationPermissions(): List<String> {
        return listOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
    }

    private fun createUserManagerService(): UserManagerService? {
        return ServiceLocator.getInstance().getService(UserManagerService::class.java)
    }

    /**
     * Calls onResult once on each path except the H5 path through the consent dialog, where the
     * dialog's buttons deliver it. Returns false at once when the context is an Activity that is
     * finishing or destroyed.
     */
    fun checkLocationServices(
        context: Context,
        isH5: Boolean,
        onResult: (Boolean) -> Unit
    ) {
        if (isActivityFinished(context)) {
            onResult(false)
            return
        }
        // One record per person id, so a second account on the same device is asked again.
        val stateKey = "lbs_state_key_${userManagerService?.getPersonId()}"
        val stateJson = mmkv.decodeString(stateKey)
        val locationResult = if (stateJson != null) {
            // Parsed leniently; a missing key gives null, which sends control to the consent
            // dialog below.
            GsonHolder.getInstance().adapter(LocationServicesBean::class.java).lenient().fromJson(stateJson)
        } else {
            null
        }
        // 授权记录30天内有效
        if (locationResult != null && System.currentTimeMillis() - locationResult.authTime <= 2592000000L) {
            // Covers both a stored false and a null isEnable. Non-H5 callers are not re-asked;
            // they only upload the current permission status and get false.
            if (locationResult.isEnable != true) {
                if (isH5) {
                    showLocationServicesDialog(context, stateKey, isH5, onResult)
                } else {
                    refreshAuthStatus(context, false, PermissionHelper.hasPermissions(context, locationPermissions))
                    onResult(false)
                }
                return
            }
            val isGranted = PermissionHelper.hasPermissions(context, locationPermissions)
            val dialogState = getLocationState("location_state_dialog")
            // Example: the user earlier denied the system prompt, so the dialog state is DENIED.
            // Without the permission now, a native caller gets false without a new prompt, while
            // an H5 caller is prompted again.
            if (!isH5 && dialogState == LocationState.DENIED.name && !isGranted) {
                onResult(false)
                return
            }
            requestLocationPermissions(context, isH5, onResult)
            return
        }
        // Reached with no record or an expired one.
        showLocationServicesDialog(context, stateKey, isH5, onResult)
    }

    fun openLocationService(
        context: Context,
        isH5: Boolean,
        openService: () -> Unit
    ) {
        // A denied location permission ends the flow silently: the callback is not called.
        if (PermissionHelper.isDenied(context, locationPermissions)) {
            return
        }
        // From API 34 the foreground-service location permission is checked first. Granted or
        // denied, control then moves to checkBackgroundLocation.
        if (Build.VERSION.SDK_INT >= 34) {
            requestPermissionAndOpen(
                context,
                isH5,
                "android.permission.FOREGROUND_SERVICE_LOCATION",
                openService
            )
        } else {
            checkBackgroundLocation(context, isH5, openService)
        }
    }

    private fun checkBackgroundLocation(
        context: Context,
        isH5: Boolean,
        openOpenLocationService: () -> Unit
    ) {
        // Below API 29 there is no separate background permission to ask for, so the explainer is
        // skipped.
        if (Build.VERSION.SDK_INT < 29) {
            ensureBackgroundAndOpen(context, isH5, openOpenLocationService)
            return
        }
        val state = getLocationState("location_state_background")
        // The explainer dialog appears only while the stored state is still the default "NORMAL"
        // and the permission is missing. Once the user taps either button, the state is saved, and
        // on later calls one of the first three branches is taken.
        when {
            state == LocationState.DENIED.name -> {
                ensureBackgroundAndOpen(context, isH5, openOpenLocationService)
            }
            PermissionHelper.hasPermission(context, backgroundLocationPermission) -> {
                ensureBackgroundAndOpen(context, isH5, openOpenLocationService)
            }
            state == LocationState.GRANTED.name -> {
                ensureBackgroundAndOpen(context, isH5, openOpenLocationService)
            }
            else -> {
                context.showCommDialog {
                    configureBackgroundDialog(context, isH5, openOpenLocationService, this)
                }
            }
        }
    }

    private fun ensureBackgroundAndOpen(
        context: Context,
        isH5: Boolean,
        openLocation: () -> Unit
    ) {
        // 从MMKV中获取lastUploadTime并保存到uploadTime
        if (!isH5 && LBSLocationServices.isRunning().not()) {
            val lastUploadTimes = mmkv.decodeString("lbs_last_upload_time")
            if (lastUploadTimes != null) {
                mmkv.encode("lbs_upload_time", lastUploadTimes)
            }
        }
        if (isH5) {
            // 读取LBS配置
            val config = try {
                // Tries lbs_upload_time as an LBASConfigData first and falls back to the cached
                // lbs_config_data. Any parse exception gives null, and a null config opens
                // location without asking for background permission.
                val uploadTime = mmkv.decodeString("lbs_upload_time")
                val uploadConfig = if (uploadTime != null) {
                    GsonHolder.getInstance().adapter(LBASConfigData::class.java).lenient()
                        .fromJson(uploadTime)
                } else {
                    null
                }
                if (uploadConfig != null) {
                    uploadConfig
                } else {
                    // 如果没有上传时间配置，则从MMKV中获取配置数据
                    val configDataStr =
                        mmkv.decodeString("lbs_config_data")
                    if (configDataStr != null) {
                        GsonHolder.getInstance().adapter(LBASConfigData::class.java).lenient()
                            .fromJson(configDataStr)
                    } else {
                        null
                    }
                }
            } catch (e: Exception) {
                null
            }
            val hasKeepAlive = config?.hasKeepAlive ?: false
            // The background prompt and the settings guide are used only when the config asks for
            // keep-alive; otherwise the flow opens location at once.
            if (config != null && hasKeepAlive) {
                PermissionHelper.requestPermissions(
                    context,
                    backgroundLocationPermission,
                    requestContent = true,
                    onGranted = { _, _ ->
                        // 检查是否开启悬浮窗权限和管控权限
                        checkOverlayAndOpen(context, isH5, openLocation)
                    },
                    onDenied = { _, _ ->
                        this.showBackgroundDeniedDialog(context) {
                            // Both buttons of the denied dialog call this, so the overlay check
                            // still runs after the user opens settings or skips.
                            checkOverlayAfterSettings(context, isH5, openLocation)
                        }
                    }
                )

            } else {
                openLocation()
            }
        } else {
            openLocation()
        }
    }

    private fun checkOverlayAfterSettings(
        context: Context,
        isH5: Boolean,
        openLocation: () -> Unit
    ) {
        // 检查是否开启悬浮窗权限和管控权限
        checkOverlayAndOpen(context, isH5, openLocation)
    }

    private fun checkOverlayAndOpen(
        context: Context,
        isH5: Boolean,
        openLocation: () -> Unit
    ) {
        // All three of overlay permission, battery-optimization exemption and auto-start must hold
        // to open at once. If any one is missing, the guide dialog is shown instead.
        val hasOverlay = Settings.canDrawOverlays(context)
        val hasIgnored = BatteryOptimizationChecker.isIgnoringBatteryOptimizations(context)
        val hasAuthStart = AssistOverlay.hasAutoStart()
        Logger.debug("AppLog", "demoLog hasIgnored=$hasIgnored hasOverlay=$hasOverlay hasAuthStart=$hasAuthStart")
        if (hasOverlay && hasIgnored && hasAuthStart) {
            openLocation()
        } else {
            // Every action on the guide dialog ends in openLocation. Confirm first starts the
            // settings guide screen; decline goes through a second confirmation dialog.
            LBSGuideDialog.show(context).setAction { dialog, confirm ->
                onGuideDialogResult(context, hasAuthStart, openLocation, dialog, confirm)
            }
        }
    }

    private fun requestLocationPermissions(
        context: Context,
        isH5: Boolean,
        onResult: (Boolean) -> Unit
    ) {
        PermissionHelper.requestPermissions(
            context,
            *locationPermissions.toTypedArray(),
            onGranted = { _, _ ->
                onLocationSettingsGranted(context, onResult)
            },
            onDenied = { _, _ ->
                onLocationSettingsDenied(context, onResult)
            }
        )
    }

    private fun showLocationServicesDialog(
        context: Context,
        stateKey: String,
        isH5: Boolean,
        onResult: (Boolean) -> Unit
    ) {
        // Cancel saves isEnable=false and reports false. Confirm saves isEnable=true and then asks
        // for the system permission, whose callbacks deliver the result.
        val locationDialog = LocationServicesDialog()
        locationDialog.setCancelAction {
            onLocationServicesDisabled(context, stateKey, onResult)
        }
        locationDialog.setConfirmAction {
            onLocationServicesEnabled(stateKey, context, isH5,  onResult)
        }
        locationDialog.showDialog(context, "LocationServicesDialog")
    }

    /**
     * Runs on the activity's lifecycleScope, so leaving the activity cancels the fetch and the
     * follow-up open.
     */
    fun refreshLocationData(activity: FragmentActivity, adCode: String?, onlyRefreshData: Boolean,  isH5: Boolean, openService: () -> Unit) {
        val scope = activity.lifecycleScope
        scope.launch(Dispatchers.IO) {
            // Any Throwable from the city-code lookup or the repository gives null. The cache is
            // then left as it is, but the open step below still runs.
            val config: LBASConfigData? = try {
                val cityCode = resolveCityCode(adCode)
                val data = LbsRepository.getLbsLocationConfig(mapOf("cityCode" to cityCode))
                if (data != null) {
                    // Stamps the fetch time and resolved city code so a later call without an
                    // adCode can reuse this cityCode.
                    data.lastUploadTime = System.currentTimeMillis()
                    data.cityCode = cityCode
                }
                data
            } catch (e: Throwable) {
                null
            }
            if (config != null) {
                mmkv.encode(
                    "lbs_config_data",
                    GsonHolder.getInstance().adapter(LBASConfigData::class.java).lenient().toJson(config)
                )
            }
            // With onlyRefreshData only the cache is updated and no open step runs.
            if (onlyRefreshData) return@launch
            openSeviceSuspend(activity,  isH5, openService)
        }
    }

    private suspend fun openSeviceSuspend(activity: FragmentActivity,  isH5: Boolean, openLocation: () -> Unit) {
        // Switches to Main because the permission requests and dialogs that follow need the UI
        // thread.
        withContext(Dispatchers.Main) {
            if (isH5) {
                openLocation()
            } else {
                // Native callers go through the full permission chain. H5 callers open directly;
                // their own chain runs through ensureBackgroundAndOpen.
                openLocationService(activity, isH5, openLocation)
            }
        }
    }

    /**
     * Runs only when the context is a FragmentActivity; otherwise nothing is uploaded. Upload
     * failures are swallowed by runCatching and affect no caller.
     */
    private fun refreshAuthStatus(context: Context, authStatus: Boolean, appStatus: Boolean) {
        (context as? FragmentActivity)?.also { activity ->
            activity.lifecycleScope.launch(Dispatchers.IO) {
                // The service flag goes as 1 or 0, while the app permission flag goes as a
                // boolean.
                val auth = if (authStatus) 1 else 0
                runCatching {
                    LbsRepository.uploadAuthStatus(
                        mapOf(
                            "authStatus" to auth,
                            "appPermissionStatus" to appStatus
                        )
                    )
                }
            }
        }
    }

    private fun onLocationServicesDisabled(
        context: Context,
        stateKey: String,
        onResult: (Boolean) -> Unit
    ) {
        // Reports the real permission state even though the user turned the service down, then
        // persists the refusal and returns false.
        val authStatus = PermissionHelper.hasPermissions(context, locationPermissions)
        refreshAuthStatus(context, false, authStatus)
        val locationResult = LocationServicesBean(false)
        val json = GsonHolder.getInstance().adapter(LocationServicesBean::class.java).lenient().toJson(locationResult)
        mmkv.encode(stateKey, json)
        onResult(false)
    }

    private fun onLocationServicesEnabled(
        stateKey: String,
        context: Context,
        isH5: Boolean,
        onResult: (Boolean) -> Unit
    ) {
        // Saves consent before asking for the permission, so a later system denial still leaves
        // isEnable=true and a later check asks again.
        val locationResult = LocationServicesBean(true)
        val json = GsonHolder.getInstance().adapter(LocationServicesBean::class.java).lenient().toJson(locationResult)
        mmkv.encode(stateKey, json)
        requestLocationPermissions(context, isH5, onResult)
    }

    private fun isActivityFinished(context: Context): Boolean {
        // Contexts that are not Activities count as still alive.
        val activity = context as? Activity ?: return false
        return activity.isFinishing || activity.isDestroyed
    }

    private fun getLocationState(key: String): String {
        // "NORMAL" matches neither saved state name, so callers treat a missing key as never
        // answered.
        return mmkv.decodeString(key) ?: "NORMAL"
    }

    private fun saveLocationState(key: String, state: LocationState) {
        mmkv.encode(key, state.name)
    }

    private fun requestPermissionAndOpen(
        context: Context,
        isH5: Boolean,
        permission: String,
        openLocation: () -> Unit
    ) {
        // Skips the prompt when the permission is already held. Both callbacks below continue to
        // checkBackgroundLocation, so this permission never blocks the flow.
        if (PermissionHelper.hasPermission(context, permission)) {
            checkBackgroundLocation(context, isH5, openLocation)
        } else {
            PermissionHelper.requestPermissions(
                context,
                permission,
                requestContent = true,
                onGranted = { _, _ ->
                    onBackgroundGranted(context, isH5, openLocation)
                },
                onDenied = { _, _ ->
                    onPermissionDenied(context, isH5, openLocation)
                }
            )
        }
    }

    private fun onLocationSettingsGranted(context: Context, onResult: (Boolean) -> Unit) {
        // Marks the dialog state GRANTED, so a later checkLocationServices does not take the
        // early-false branch.
        saveLocationState("location_state_dialog", LocationState.GRANTED)
        refreshAuthStatus(context,true, true)
        onResult(true)
    }

    private fun onLocationSettingsDenied(context: Context, onResult: (Boolean) -> Unit) {
        // authStatus is true because the user agreed in the consent dialog; only the app
        // permission failed. DENIED makes later native checks return false without prompting.
        refreshAuthStatus(context,true, false)
        saveLocationState("location_state_dialog", LocationState.DENIED)
        context.showCommDialog {
            configureLocationFailedDialog(onResult, context, this)
        }
    }

    private fun onBackgroundGranted(context: Context, isH5: Boolean, openLocation: () -> Unit) {
        checkBackgroundLocation(context, isH5, openLocation)
    }

    private fun onPermissionDenied(context: Context, isH5: Boolean, openLocation: () -> Unit) {
        checkBackgroundLocation(context, isH5, openLocation)
    }

    private fun configureBackgroundDialog(
        context: Context,
        isH5: Boolean,
        openLocation: () -> Unit,
        dialog: CommDialog
    ) {
        // Not cancelable, so the user must pick a button and the flow continues from that choice.
        dialog.setCancelable(false)
        dialog.title("允许获取位置信息")
        dialog.content("开启后台定位权限，可让示例助手自动记录考勤打卡和任务信息，确保考勤数据准确。")
        dialog.negativeButton("拒绝") {
            onBackgroundRejected(context, isH5, openLocation)
        }
        dialog.positiveButton("立即授权") {
            onBackgroundAccepted(context, isH5, openLocation)
        }
    }

    private fun onBackgroundRejected(context: Context, isH5: Boolean, openLocation: () -> Unit) {
        // Saved before continuing, so the explainer is not shown again.
        saveLocationState("location_state_background", LocationState.DENIED)
        ensureBackgroundAndOpen(context, isH5, openLocation)
    }

    private fun onBackgroundAccepted(context: Context, isH5: Boolean, openLocation: () -> Unit) {
        // Saved as GRANTED before the system answer arrives. Whatever the user picks, later calls
        // skip the explainer, and either callback continues to ensureBackgroundAndOpen.
        saveLocationState("location_state_background", LocationState.GRANTED)
        PermissionHelper.requestPermissions(
            context,
            backgroundLocationPermission,
            requestContent = true,
            onGranted = { _, _ ->
                onBackgroundPermissionGranted(context, isH5, openLocation)
            },
            onDenied = { _, _ ->
                onBackgroundPermissionDenied(context, isH5, openLocation)
            }
        )
    }

    private fun onBackgroundPermissionGranted(context: Context, isH5: Boolean, openLocation: () -> Unit) {
        ensureBackgroundAndOpen(context, isH5, openLocation)
    }

    private fun onBackgroundPermissionDenied(context: Context, isH5: Boolean, openLocation: () -> Unit) {
        ensureBackgroundAndOpen(context, isH5, openLocation)
    }

    private fun configureIgnoreDialog(dialog2: LBSGuideDialog, openLocation: () -> Unit, dialog: CommDialog) {
        dialog.setCancelable(false)
        dialog.title("确认暂不开启？")
        dialog.content("暂不开启可能会导致您的场内轨迹记录不完整或丢失，确认要放弃开启吗？")
        // Only this button closes the guide dialog; "我再想想" opens location while the guide dialog
        // stays on screen.
        dialog.negativeButton("暂不开启") {
            onIgnoreConfirmed(dialog2, openLocation)
        }
        dialog.positiveButton("我再想想") {
            onIgnoreCancelled(openLocation)
        }
    }

    private fun onGuideDialogResult(
        context: Context,
        hasAuthStart: Boolean,
        openLocation: () -> Unit,
        dialog: LBSGuideDialog,
        confirm: Boolean
    ) {
        // The settings screen is started and location is opened right away, without waiting for
        // the user to return from settings.
        if (confirm) {
            LBSGuideSettingActivity.start(context, hasAuthStart)
            dialog.dismissAllowingStateLoss()
            openLocation()
        } else {
            context.showCommDialog {
                configureIgnoreDialog(dialog, openLocation, this)
            }
        }
    }

    private fun onIgnoreConfirmed(dialog: LBSGuideDialog, openLocation: () -> Unit) {
        dialog.dismissAllowingStateLoss()
        openLocation()
    }

    private fun onIgnoreCancelled(openLocation: () -> Unit) {
        openLocation()
    }

    private fun resolveCityCode(adCode: String?): String? {
        // With no adCode, the city code comes from the last cached config. A missing or bad cache
        // gives null, which is still sent as the cityCode parameter.
        return if (adCode.isNullOrEmpty()) {
            runCatching {
                val raw = mmkv.decodeString("lbs_config_data")
                val config = raw?.let {
                    GsonHolder.getInstance().adapter(LBASConfigData::class.java).lenient().fromJson(it)
                }
                config?.cityCode
            }.getOrNull()
        } else {
            AdCodeConverter.toCityCode(adCode)
        }
    }

    private fun showBackgroundDeniedDialog(context: Context, onDismiss: () -> Unit) {
        context.showCommDialog {
            configureEnableLocationDialog(onDismiss, context, this)
        }
    }

    private fun configureLocationFailedDialog(
        onResult: (Boolean) -> Unit,
        context: Context,
        dialog: CommDialog
    ) {
        dialog.setCancelable(false)
        dialog.title("定位获取失败")
        dialog.content("为了核验考勤准确性、真实性以及保障现场安全，请在系统设置 > 隐私与安全性 > 定位服务中将定位权限设置为“始终允许”")
        // Both buttons report false; opening settings does not wait for a result.
        dialog.negativeButton("暂不设置") {
            onFailureSkipped(onResult)
        }
        dialog.positiveButton("去开启") {
            onFailureOpenSettings(context, onResult)
        }
    }

    private fun configureEnableLocationDialog(
        onDismiss: () -> Unit,
        context: Context,
        dialog: CommDialog
    ) {
        dialog.setCancelable(false)
        dialog.title("开启后台定位权限")
        dialog.content("为防止您的场内考勤轨迹记录缺失，请前往系统设置，将位置信息权限修改为「始终允许」")
        // Both buttons call onDismiss, which goes on to the overlay check, so skipping does not
        // stop the flow.
        dialog.negativeButton("暂不设置") {
            onEnableSkipped(onDismiss)
        }
        dialog.positiveButton("去设置") {
            onEnableOpenSettings(context, onDismiss)
        }
    }

    private fun onFailureSkipped(onResult: (Boolean) -> Unit) {
        onResult(false)
    }

    private fun onFailureOpenSettings(context: Context, onResult: (Boolean) -> Unit) {
        PermissionHelper.openSettings(context, locationPermissions)
        onResult(false)
    }

    private fun onEnableSkipped(onDismiss: () -> Unit) {
        onDismiss()
    }

    private fun onEnableOpenSettings(context: Context, onDismiss: () -> Unit) {
        PermissionHelper.openSettings(context, listOf(backgroundLocationPermission))
        onDismiss()
    }
}
