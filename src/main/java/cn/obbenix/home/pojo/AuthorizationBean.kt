package cn.obbenix.home.pojo

import com.squareup.moshi.JsonClass

/**
 * The generated Moshi adapter fills absent JSON fields with these defaults, null or false.
 */
@JsonClass(generateAdapter = true)
data class AuthorizationBean(
    val personId: Long? = null,
    val organizationalNodeId: Long? = null,
    val authorized: Boolean = false,  // true - 认证
    val joined: Boolean = false, //true - 工作身份
    val onlyWorker: Boolean = false     // 是否只有工人 true - 只有工人
)
