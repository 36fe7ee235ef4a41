/*
 * Location-upload settings: upload flags, frequency, allowed time periods and a keep-alive flag,
 * plus a mutable last upload time and city code.
 */
package cn.obbenix.common_services.pojo

data class LBASConfigData(
    /**定位数据上传至后台*/
    val upload: Boolean? = false,
    /**后台定位*/
    val backgroundUpload: Boolean? = false,
    /**频率*/
    val frequency: Int? = 0,
    /**时间段*/
    val timePeriod: List<TimePeriodData>? = null,
    /**保活引导*/
    val hasKeepAlive: Boolean? = false,
    /**拉取时间*/
    var lastUploadTime: Long? = null,
    var cityCode: String? = null
)
