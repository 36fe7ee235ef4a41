package cn.obbenix.splash.pojo

/**
 * The splash advert: its image (adContent, else showImages), seconds on screen and link.
 */
data class SplashAdInfo(
    val duration: Int? = null,
    val adContent: String? = null,
    val showImages: String? = null,
    val linkUrl: String? = null
)
