package cn.obbenix.job_hunting.pojo

/** A banner of the worker list: its picture and where a tap goes. */
data class Banner(val imgUrl: String? = null, val jumpType: String? = null, val jumpUrl: String? = null)

data class BannerWrapper(val bannerConfigurations: List<Banner>? = null)

/** The counters of the editor's business card. */
data class BrowseCountBean(
    val myRecruitCount: Int? = null,
    val followCount: Int? = null,
    val connectCount: Int? = null,
    val collectCount: Int? = null,
    val browseCount: Int? = null,
)
