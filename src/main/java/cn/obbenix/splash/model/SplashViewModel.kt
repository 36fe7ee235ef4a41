package cn.obbenix.splash.model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.obbenix.nim_services.NimRepositoryService
import cn.obbenix.services.ServiceLocator
import cn.obbenix.splash.api.SplashApi
import cn.obbenix.splash.pojo.SplashAdInfo
import com.zenletor.core.http.NetworkHelper
import eventbus.AppEventBus
import kotlinx.coroutines.launch

/**
 * Loads the splash advert: one with an image goes to the screen as "splashAdResult"; without one,
 * or when the request fails, "startCountDown" starts the plain countdown.
 */
class SplashViewModel : ViewModel() {

    fun loadSplashAd() {
        viewModelScope.launch {
            val ad = runCatching { NetworkHelper.default.create(SplashApi::class.java).splashAd() }
                .getOrNull()?.takeIf { it.isSuccessful }?.data
            if (ad != null && (!ad.adContent.isNullOrEmpty() || !ad.showImages.isNullOrEmpty())) {
                AppEventBus.get<Any>("splashAdResult").post(ad)
            } else {
                // The splash observes this key as SplashAdInfo too: the advert without an image.
                AppEventBus.get<Any>("startCountDown").post(ad ?: SplashAdInfo())
            }
        }
    }

    /** Signs in to IM in the background for a saved session. */
    fun loginImInBackground() {
        ServiceLocator.getInstance().getService(NimRepositoryService::class.java)?.loginIMInBackground(false)
    }
}
