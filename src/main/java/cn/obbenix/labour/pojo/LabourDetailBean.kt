package cn.obbenix.labour.pojo

/** A labour offer as the back-end sends it; [applied] says whether the user has applied for it. */
data class LabourDetailBean(
    val id: String? = null,
    val title: String? = null,
    val workTypeName: String? = null,
    val quotePrice: String? = null,
    val quoteUnit: String? = null,
    val projectAddress: ProjectAddress? = null,
    val applied: Boolean = false
)

data class ProjectAddress(val address: String? = null, val cityName: String? = null)
