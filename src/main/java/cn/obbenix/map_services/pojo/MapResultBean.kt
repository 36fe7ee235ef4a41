/*
 * Holds one place result with names, coordinates and administrative codes, plus display-only
 * distance, selection state and a caller-supplied current position, and reports whether the
 * address part is fully filled in.
 */
package cn.obbenix.map_services.pojo

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi builds this adapter at compile time, and distance is skipped in JSON, so it stays null
 * after parsing.
 */
@JsonClass(generateAdapter = true)
data class MapResultBean(
    val shortName: String? = null,//简称
    val fullName: String? = null,//全称
    val lat: Double? = null,
    val lng: Double? = null,
    val province: String? = null,
    val provinceCode: String? = null,
    val city: String? = null,
    val cityCode: String? = null,
    val district: String? = null,
    val districtCode: String? = null,
    @Json(ignore = true)
    val distance: String? = null, // 地图特殊字段，手动处理
    val isSelect: Boolean? = false,
    var currentLat: Double? = null, //当前传的经纬度
    var currentLng: Double? = null, //当前传的经纬度
) {
    //判断地址信息是否完整
    fun isComplete(): Boolean {
        // Stops at the first gap and treats empty text as missing, so a bean lacking only
        // districtCode returns false.
        if (shortName.isNullOrEmpty()) return false
        if (fullName.isNullOrEmpty()) return false
        if (lat == null) return false
        if (lng == null) return false
        if (province.isNullOrEmpty()) return false
        if (provinceCode.isNullOrEmpty()) return false
        if (city.isNullOrEmpty()) return false
        if (cityCode.isNullOrEmpty()) return false
        if (district.isNullOrEmpty()) return false
        if (districtCode.isNullOrEmpty()) return false
        return true
    }
}
