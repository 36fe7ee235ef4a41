/*
 * Looks up CommRepositoryService from ServiceLocator to fetch or confirm legal points, each call
 * in its own viewModelScope coroutine. Results go out over LiveEventBus on the "confirmLegal" and
 * "legalPoint" channels, and failures are only logged.
 */
package cn.obbenix.home.models

import androidx.lifecycle.viewModelScope
import cn.obbenix.base.BaseViewModel
import cn.obbenix.common_services.CommRepositoryService
import cn.obbenix.services.ServiceLocator
import kotlinx.coroutines.launch
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenletor.core.utils.JLog

class LegalViewModel : BaseViewModel() {

    fun confirmLegal(ids: String) {
        viewModelScope.launch {
            runCatching {
                ServiceLocator.getInstance().getService(CommRepositoryService::class.java)
                    ?.confirmLegalPoint(ids)
            }.onSuccess { result ->
                if (result != null) {
                    // When getService returns null, the safe call yields null, so nothing is
                    // posted and nothing is logged.
                    LiveEventBus.get<Any>("confirmLegal").post(result)
                }
            }.onFailure {
                JLog.e(it.toString())
            }
        }
    }

    fun fetchLegalPoint(type: String) {
        viewModelScope.launch {
            runCatching {
                val legalPoint = ServiceLocator.getInstance().getService(CommRepositoryService::class.java)
                    ?.getLegalPoint(type)
                // A failed check throws IllegalStateException, which runCatching routes to the
                // error log; a null legalPoint also fails here.
                check(!legalPoint?.detailId.isNullOrEmpty()) { "detailId not found" }
                check(!legalPoint?.url.isNullOrEmpty()) { "url not found" }
                // The checks above ensure both values are non-null, so the posted result is a Pair
                // of detailId to url.
                legalPoint!!.detailId!! to legalPoint.url!!
            }.onSuccess { result ->
                LiveEventBus.get<Any>("legalPoint").post(result)
            }.onFailure {
                JLog.e(it.toString())
            }
        }

    }
}
