/*
 * Forwards a camera type to the repository service's sendFaceBuryingPoint. The call runs in
 * viewModelScope, so it is cancelled when this view model is cleared.
 */
package cn.obbenix.user.viewmodel

import androidx.lifecycle.viewModelScope

import cn.obbenix.base.BaseViewModel
import cn.obbenix.common_services.CommRepositoryService
import cn.obbenix.services.ServiceLocator

import kotlinx.coroutines.launch

internal class CommonViewModel : BaseViewModel() {

    /**
     * The service is looked up once, on first use, and the result is cached.
     */
    private val commRepositoryService by lazy {
        ServiceLocator.getInstance().getService(CommRepositoryService::class.java)
    }

    private fun getService(): CommRepositoryService? {
        return commRepositoryService
    }

    fun sendFaceBuryingPoint(cameraType: Int?) {
        viewModelScope.launch {
            // Failures are swallowed: the tracking call is best-effort
            runCatching {
                // If no service was found, this call is skipped. cameraType is passed on as is,
                // null included.
                getService()?.sendFaceBuryingPoint(cameraType)
            }
        }
    }

}
