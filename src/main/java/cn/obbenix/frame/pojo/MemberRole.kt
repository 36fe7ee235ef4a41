/*
 * JSON-mapped record with ten nullable properties that all default to null. The id fields and
 * createBy and updateBy are Long, isDelete is an Int, and createAt and updateAt are plain strings.
 */
package cn.obbenix.frame.pojo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MemberRole(

    val id: Long? = null,
    val roleId: Long? = null,
    val name: String? = null,
    val roleName: String? = null,
    val roleType: String? = null,
    val createBy: Long? = null,
    val updateBy: Long? = null,
    val isDelete: Int? = null,
    val createAt: String? = null,
    val updateAt: String? = null

)
