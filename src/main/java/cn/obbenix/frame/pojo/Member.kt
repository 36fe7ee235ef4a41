/*
 * Member holds one workspace member's profile, department and job placement, roles and
 * verification state as parsed from JSON. Every field except isSelect is nullable and defaults to
 * null, so partial payloads still build an instance; isSelect is non-null and defaults to false.
 * sexValue turns the raw sex code into a display label.
 */
package cn.obbenix.frame.pojo

import com.squareup.moshi.JsonClass

/**
 * Moshi generates this adapter at compile time, and keys missing from the JSON fall back to the
 * constructor defaults.
 */
@JsonClass(generateAdapter = true)
data class Member(
        val id: Long? = null,
        val identityId: Long? = null,
        val identityType: Int? = null,
        val realName: String? = null, //真实姓名
        val name: String? = null,
        val idNumber: String? = null, //证件号码
        val phone: String? = null,    //手机号码
        val avatarUrl: String? = null, //头像地址
        val manager: Boolean? = null,//是否是主管
        val isSelect: Boolean = false, //列表中是否选中
        val sex: String? = null, //性别：MALE / FEMALE
        val roles: List<MemberRole>? = null,
        val workspaceId: Long? = null,
        val organizationalUnitId: Long? = null,//所在部门id
        val organizationalNodeId: Long? = null, //所在部门id
        val organizationalNodeName: String? = null,//所属部门
        val organizationalJobId: Long? = null, //所属岗位Id
        val organizationalJobName: String? = null,//所属岗位
        val organizationUnitType: Int? = null,//所在部门级别
        val isAllowed: Int? = null,//是否可邀请
        val joinAt: String? = null, //加入时间
        val leaveAt: String? = null, //离开时间
        val createAt: String? = null, //创建时间
        val isVerify: Boolean? = null, //是否实名
        val postName: String? = null, //岗位名称
        val postId: Long? = null, //岗位Id
        val masterJob: MemberJob? = null, //主要岗位
        val idNativePlace: String? = null, //籍贯
        val nationality: String? = null,//民族
        val education: String? = null//文化程度
) {
    fun sexValue(): String {
        // The match is exact and case-sensitive, so null, "male" or any other code gives the
        // unknown label.
        return when (sex) {
            "MALE" -> "男性"
            "FEMALE" -> "女性"
            else -> "未知"
        }
    }
}
