/*
 * Checks for a newer app version and publishes the result in isHasNewVersion. The first completed
 * getVersion call is silent and only clears isFirst. Later calls toast when the app is up to date
 * or the check fails, and otherwise open the update url in a browser from the top activity.
 */
package cn.obbenix.manager.ui.module.main.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.obbenix.manager.App
import cn.obbenix.manager.model.api.AppsRepository
import cn.obbenix.manager.utils.openBrowserUpdate
import activity.ActivityStack
import com.zenletor.core.ext.getPackageInfo
import com.zenletor.core.ext.toast
import com.zenletor.core.http.get
import com.zenletor.core.viewmodel.BaseViewModel
import kotlinx.coroutines.launch

class AboutMeViewModel : BaseViewModel() {

    private val appsRepository = AppsRepository()
    /**
     * Cleared by the first check that ends in one of the branches or in an exception. A null from
     * get() leaves it set, so the next call still stays silent.
     */
    private var isFirst = true

    val isHasNewVersion = MutableLiveData(false)

    fun getVersion() {
        viewModelScope.launch {
            try {
                appsRepository.getUpdate().get()?.run {
                    // Missing package info counts as version 0. With installed version 12, a
                    // remote version of 12 takes the up-to-date branch and a remote version of 13
                    // marks a new version.
                    val code = getPackageInfo(App.instance)?.versionCode ?: 0
                    if (code >= versionCode) {
                        if (!isFirst)
                            "当前已是最新版本".toast()
                        else
                            isFirst = false
                        return@launch
                    }
                    isHasNewVersion.value = true
                    if (isFirst) {
                        isFirst = false
                        return@launch
                    }
                    url?.let { link ->
                        ActivityStack.instance.getTopActivity()?.run {
                            openBrowserUpdate(link)
                        }
                    }
                }
            } catch (e: Exception) {
                // Failures of the first, silent check are not shown.
                if (!isFirst)
                    "检查更新失败".toast()
                else
                    isFirst = false
            }
        }
    }
}
