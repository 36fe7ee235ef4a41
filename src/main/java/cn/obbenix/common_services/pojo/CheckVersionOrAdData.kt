package cn.obbenix.common_services.pojo

/** What the start-up check returns: an advert banner and/or a new app version; either may be absent. */
data class CheckVersionOrAdData(
    val bannerData: BannerData? = null,
    val appVersionData: AppVersionData? = null,
) {
    data class BannerData(val imageUrl: String? = null, val routerUrl: String? = null)

    data class AppVersionData(
        val versionCode: Long? = null,
        val name: String? = null,
        val description: String? = null,
        val url: String? = null,
        val isForce: Int = 0,
    )
}
