/*
 * Moshi JSON model for one node of an organization tree, where a single recursive type stands for
 * enterprises, departments, projects, teams, subcontracts and members. Child nodes come in
 * entNodeList and members. The numeric type code is turned into a StructType by itemType.
 */
package cn.obbenix.frame.pojo

import com.squareup.moshi.JsonClass

/**
 * Codegen adapter uses the Kotlin defaults for absent JSON fields, so a missing viewDetail stays
 * true.
 */
@JsonClass(generateAdapter = true)
data class EntOrgStruct(
    var identityId: Long? = null,
    var identityType: Int? = null,//身份类型
    var superAdminName: String? = null,

    var ouLogo: String? = null,
    var ouName: String? = null,//属于哪个公司
    var ouNature: Int? = null,
    var orgNodeId: Long? = null,
    var orgNodeName: String? = null,

    // 节点类型，见 itemType
    var type: Int? = null,
    var membersCount: Int? = null,//成员个数
    var entNodeList: List<EntOrgStruct>? = null,
    val members: List<EntOrgStruct>? = null,

    var id: Long? = null,
    var ouId: Long? = null,
    var name: String? = null,
    var desc: String? = null,

    var avatarUrl: String? = null,//头像
    var phone: String? = null,//电话
    var personId: Long? = null,
    /**
     * 成员岗位
     */
    var jobName: List<String>? = null,
    /**
     * 成员岗位名称
     */
    var title: List<String>? = null,
    /**
     * 是否可查看详情, 默认可进入, true -> 可以进入
     */
    var viewDetail: Boolean? = true,

    var nodeNameList: List<String>? = null, // 节点名称路径
    /**
     * 是否允许编辑
     */
    var editable: Boolean? = null,
    var batchDelete: Boolean? = null,
    val addPersonAuthorized: Boolean? = null,
) {
    /**
     * Recomputed from type on every read; a null or unlisted code gives OTHER.
     */
    val itemType: StructType
        get() = when(this.type) {
            7 -> StructType.ENTERPRISE   // 企业
            50 -> StructType.DEPARTMENT   // 部门
            53 -> StructType.PROJECT //项目
            // Codes 4 and 5 both give SUBCONTRACT (type 5 → SUBCONTRACT), so read type itself to
            // tell them apart.
            4, 5 -> StructType.SUBCONTRACT // 分包
            51, 52 -> StructType.TEAM  // 团队
            -100 -> StructType.MEMBER    // 成员
            else -> StructType.OTHER // 其他类别
        }
}
