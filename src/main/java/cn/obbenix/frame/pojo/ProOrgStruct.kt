/*
 * Holds one node of an organization tree as decoded by Moshi, with unit fields and person fields
 * side by side in one type. Child nodes nest through cooperationCards and userCards, so a single
 * response can carry a whole tree. getItemType classifies a node by nodeType.
 */
package cn.obbenix.frame.pojo

import com.squareup.moshi.JsonClass

/**
 * Moshi generates the adapter at compile time, and every property defaults to null, so keys
 * missing from the JSON decode as null.
 */
@JsonClass(generateAdapter = true)
data class ProOrgStruct(
    val workspaceId: Long? = null,
    var ouId: Long? = null,
    var cooperationId: Long? = null,
    var nodeId: Long? = null,
    var name: String? = null,
    var nodeType: Int? = null,
    val userCount: Int? = null,
    val cooperationCards: List<ProOrgStruct>? = null,
    val label: String? = null,
    var nodeTypeDesc: String? = null,
    val otherInfo: String? = null,
    var editTable: Boolean? = null,
    var batchDelete: Boolean? = null,
    val addPersonAuthorized: Boolean? = null,

    val userCards: List<ProOrgStruct>? = null,
    val personId: Long? = null,
    val identityId: Long? = null,
    val identityType: Int? = null,
    val teamId: Long? = null,
    val realName: String? = null,
    val avatar: String? = null,
    var phone: String? = null,
    val jobId: Long? = null,
    val jobName: String? = null,

    val displayTitles: List<String>? = null,
    val privacyType: String? = null,
    val sex: Int? = null,
    val sexType: String? = null,
    val skillType: String? = null,
    val organizationalPaths: List<OrganizationalPath>? = null,
    val job: String? = null,

    val topNodeId: Long? = null,
) {

    /**
     * Maps the raw nodeType code to a StructType; for example 8 gives TEAM, -100 gives MEMBER, and
     * a null or unlisted code such as 6 falls to OTHER.
     */
    fun getItemType(): StructType {
        return when (nodeType) {
            1, 2, 3, 4, 5, 12, 13, 30 -> StructType.ENTERPRISE
            7 -> StructType.DEPARTMENT
            8, 9 -> StructType.TEAM
            10, 11 -> StructType.GROUP
            -100 -> StructType.MEMBER
            else -> StructType.OTHER
        }
    }

    // 是否显示（隐私类型不是 HIDE_PERSON_DETAIL）
    fun isShow(): Boolean {
        // A null privacyType also counts as shown, since only this exact string is excluded.
        return privacyType != "HIDE_PERSON_DETAIL"
    }
}
