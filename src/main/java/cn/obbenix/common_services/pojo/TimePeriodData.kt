/*
 * A start and end time pair, both nullable strings.
 */
package cn.obbenix.common_services.pojo

data class TimePeriodData(
    /**开始时间*/
    val startTime: String? = null,
    /**结束时间*/
    val endTime: String? = null
)
