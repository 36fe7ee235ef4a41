package cn.obbenix.home.models

import android.content.Context
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.obbenix.base.BaseViewModel
import cn.obbenix.base.pojo.get
import cn.obbenix.home.repositories.HomeApi
import cn.obbenix.home_services.HomeRepositoryService
import cn.obbenix.login_services.LoginServiceProvider
import cn.obbenix.nim.sdk.notification.MainUnreadCounter
import cn.obbenix.nim_services.NimRepositoryService
import cn.obbenix.services.ServiceLocator
import cn.obbenix.user_services.pojo.UserHelpConfig
import cn.obbenix.user_services.services.UserRepositoryService
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenletor.core.http.NetworkHelper
import kotlinx.coroutines.launch
import nim.message.NimMessageRepository

/**
 * The home screen's own data: the message badge, the network state, the pendant, the help-center
 * dot, and the refreshes that the screen asks for as it opens and resumes.
 */
class MainViewModel : BaseViewModel() {

    private val api get() = NetworkHelper.default.create(HomeApi::class.java)

    private val badge = MutableLiveData<Int>()

    private val netWorkStatus = MutableLiveData<Boolean?>()

    private var showAuthDialog = false

    private var helpConfig: UserHelpConfig? = null

    private fun <T> service(clazz: Class<T & Any>) = ServiceLocator.getInstance().getService(clazz)

    fun isShowAuthDialog() = showAuthDialog

    fun setShowAuthDialog(show: Boolean) {
        showAuthDialog = show
    }

    fun getBadge(): LiveData<Int> = badge

    fun getNetWorkStatus(): LiveData<Boolean?> = netWorkStatus

    fun setNetWorkStatus(status: Boolean) = netWorkStatus.postValue(status)

    fun updateUserBasicData() {
        viewModelScope.launch { runCatching { service(UserRepositoryService::class.java)?.fetchUser() } }
    }

    /** The user's content permissions come with the user info; reloading it refreshes them. */
    fun updateCmsPermissions() {
        service(LoginServiceProvider::class.java)?.refreshUserInfo()
    }

    /** The messages tab's count: the IM chats' unread messages and the open urges. Each ask, [force]d or not, counts again. */
    fun getMessageUnread(force: Boolean = false) {
        badge.postValue(NimMessageRepository.getTotalUnreadCount2() + (MainUnreadCounter.instance.urgeCount ?: 0))
    }

    fun getUserHelpConfig() {
        viewModelScope.launch {
            runCatching { api.helpConfig().get() }.onSuccess {
                helpConfig = it
                LiveEventBus.get<UserHelpConfig>("UpdateUserHelpConfig").post(it)
            }
        }
    }

    /** The help center was opened: its dot is no longer asked for. */
    fun saveOrUpdate() {
        viewModelScope.launch {
            runCatching { api.saveHelpConfig(mapOf("route" to helpConfig?.route, "tipMe" to false)).get() }.onSuccess {
                helpConfig = it
                LiveEventBus.get<UserHelpConfig>("UpdateUserHelpConfig").post(it)
            }
        }
    }

    fun uploadDeviceInfo(context: Context) {
        viewModelScope.launch {
            runCatching {
                val deviceId = service(HomeRepositoryService::class.java)?.getDeviceId(context)
                api.uploadDevice(mapOf("deviceId" to deviceId, "brand" to Build.BRAND, "model" to Build.MODEL, "osVersion" to Build.VERSION.RELEASE)).get()
            }
        }
    }

    fun getPendant() {
        viewModelScope.launch {
            runCatching { api.pendant().get() }.getOrNull()?.let { LiveEventBus.get<Any>("getPendantSuccess").post(it) }
        }
    }

    fun loginImInBackground() {
        service(NimRepositoryService::class.java)?.loginIMInBackground(false)
    }

    /** Makes sure the user still has an organisation role; the sign-in side picks one if not. */
    fun checkDefaultRole() {
        viewModelScope.launch { runCatching { service(LoginServiceProvider::class.java)?.getDefaultRole(isCheckRole = true) } }
    }

    /** Debug builds: a god-mode account gets the debug view. */
    fun isGodModeAccount() {
        viewModelScope.launch {
            runCatching { api.basicStatus().get() }.getOrNull()
                ?.takeIf { it["godMode"] == true }?.let { LiveEventBus.get<Boolean>("openGodMode").post(true) }
        }
    }
}
