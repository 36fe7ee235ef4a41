package cn.obbenix.labour.pojo

import reward.model.ShareType

/** A labour offer as the back-end sends it; [applied] says whether the user has applied for it. */
data class LabourDetailBean(
    val id: String? = null,
    val title: String? = null,
    val workTypeName: String? = null,
    val categoryName: String? = null,
    val tagName: String = "",
    val regionNames: List<String> = emptyList(),
    val quotePrice: String? = null,
    val quoteUnit: String? = null,
    val rewardText: String? = null,
    val rewardAmount: String? = null,
    val rewardUnit: String? = null,
    val recruitCount: Int? = null,
    val leftCount: Int? = null,
    val showLeftCount: Boolean = false,
    val workPeriod: String? = null,
    val workPeriodUnit: String? = null,
    val workRequests: List<String> = emptyList(),
    val otherRequirement: String? = null,
    val projectAddress: ProjectAddress? = null,
    val bossInfo: BossInfo? = null,
    val applied: Boolean = false
) {
    /** The work requirements as tags; none gives 不限 when [defaultAdd]. */
    fun workRequestTags(shareType: ShareType, defaultAdd: Boolean): List<FindLabourTagData> =
        workRequests.ifEmpty { if (defaultAdd) listOf("不限") else emptyList() }.map { FindLabourTagData(it, shareType) }
}

data class ProjectAddress(val address: String? = null, val cityName: String? = null)

data class BossInfo(val avatar: String? = null, val name: String? = null, val realNameAuth: Boolean? = null)

data class FindLabourTagData(val tag: String, val shareType: ShareType)
