/*
 * Moshi generates a JSON adapter for this data class; every property has a default, so a key
 * missing from the JSON keeps that default.
 */
package cn.obbenix.user.pojo

import cn.obbenix.user.v2.pojo.OperateData
import cn.obbenix.user_services.pojo.User

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MineDataV2(
    var userData: User? = null,
    var paymentData: Payment? = null,
    var operates: List<OperateData>? = null,
    var authTips: String = "",
    var mineCoin: Long? = null,
    var isHide: Boolean? = null,
    var creditH5route: String? = null
)
