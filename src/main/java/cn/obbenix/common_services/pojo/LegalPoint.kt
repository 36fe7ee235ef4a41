package cn.obbenix.common_services.pojo

/** A legal notice to agree to: its id, confirmed once agreed, and the page that shows it. */
data class LegalPoint(val detailId: String? = null, val url: String? = null)
