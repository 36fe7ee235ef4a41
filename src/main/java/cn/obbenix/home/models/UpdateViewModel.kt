package cn.obbenix.home.models

import android.app.Activity
import androidx.lifecycle.viewModelScope
import cn.obbenix.base.BaseViewModel
import cn.obbenix.base.pojo.get
import cn.obbenix.home.repositories.HomeApi
import cn.obbenix.home_services.HomeRepositoryService
import cn.obbenix.services.ServiceLocator
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mmkv.MMKV
import com.zenletor.core.http.NetworkHelper
import json.GsonHolder
import kotlinx.coroutines.launch

/**
 * Asks the back-end for a new app version and for the start-up advert, and hands what it says to
 * the home screen as events: "upgradeApkInfo" (the version as JSON) and "checkVersionUpdateSuccess".
 */
class UpdateViewModel : BaseViewModel() {

    val mmkv: MMKV = MMKV.mmkvWithID("home")

    /** The first-use guide shows until it has been shown once. */
    fun isShowTipsGuide(): Boolean = mmkv.decodeBool(KEY_TIPS_GUIDE, true)

    fun checkVersionUpdateOrAdBanner() {
        viewModelScope.launch {
            runCatching { NetworkHelper.default.create(HomeApi::class.java).versionOrAd(versionCode()).get() }
                .getOrNull()?.let { LiveEventBus.get<Any>("checkVersionUpdateSuccess").post(it) }
        }
    }

    /** [isManual] asks from the settings, where "no new version" is worth saying; here it is quiet. */
    fun getAppUpgradeInfo(activity: Activity, isManual: Boolean) {
        viewModelScope.launch {
            val info = runCatching {
                ServiceLocator.getInstance().getService(HomeRepositoryService::class.java)?.getUpdateInfo()
            }.getOrNull()
            if (info.isNullOrEmpty()) {
                if (isManual) utils.ToastUtils.show(activity, "已是最新版本")
                return@launch
            }
            LiveEventBus.get<String>("upgradeApkInfo").post(GsonHolder.getInstance().adapter(Map::class.java).toJson(info))
        }
    }

    private fun versionCode(): Int = ServiceLocator.getInstance()
        .getService(cn.obbenix.startup_services.StartUpConfigService::class.java)?.versionCode() ?: 0

    companion object {
        const val KEY_TIPS_GUIDE = "showTipsGuide"
    }
}
