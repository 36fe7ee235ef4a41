package cn.obbenix.frame.pojo

import com.squareup.moshi.JsonClass

/**
 * 部门树Bean
 */
@JsonClass(generateAdapter = true)
data class DeptData(
    val ouId: Long? = null,
    val nodeId: Long? = null,
    /**
     * 部门名称
     */
    val name: String? = null,
    /**
     * 成员数
     */
    val membersCount: Int? = null,
    var mixedNodeType: Int? = null,
    /**
     * 合作伙伴id
     */
    var cooperationId: Long? = null
)
