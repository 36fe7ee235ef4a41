/*
 * Describes a navigation jump as a route URL, a parameter string and a type code; paramsMap parses
 * the parameter string as JSON into a map.
 */
package cn.obbenix.team.v3.pojo

import com.squareup.moshi.JsonClass
import java.io.IOException

import json.GsonHolder

@JsonClass(generateAdapter = true)
data class Router(
    val routerUrl: String? = null,     //  跳转路由router
    val routerParam: String? = null,  //  跳转路由router 所需要的param参数
    val routerType: Int? = null   // 跳转类型
) {

    // 每次读取时将 routerParam 解析为 Map，为空时返回 null
    @get:Throws(IOException::class)
    val paramsMap: Map<String, String>?
        get() = if (routerParam.isNullOrEmpty()) {
            null
        } else {
            // Lenient mode tolerates loosely formatted JSON; malformed text surfaces as the
            // declared IOException.
            GsonHolder.getInstance().adapter<MutableMap<String, String>>(Map::class.java).lenient()
                .fromJson(routerParam)
        }
}
