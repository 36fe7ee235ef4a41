package cn.obbenix.splash.api

import cn.obbenix.base.pojo.HttpResponse
import cn.obbenix.splash.pojo.SplashAdInfo
import retrofit2.http.GET

interface SplashApi {
    /** The advert to show on the splash screen; null data when there is none. */
    @GET("api/splash/ad")
    suspend fun splashAd(): HttpResponse<SplashAdInfo?>
}
