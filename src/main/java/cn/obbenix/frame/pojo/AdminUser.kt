package cn.obbenix.frame.pojo

import com.squareup.moshi.JsonClass

/**
 * @Description
 *      是否为管理员
 */
@JsonClass(generateAdapter = true)
data class AdminUser(
    /**
     * 身份id
     */
    val identityId: Long? = null,
    /**
     * 身份类型
     */
    val identityType: Int? = null
)
