/*
 * Optional label and value string pair, with a Moshi adapter generated for it.
 */
package cn.obbenix.common_services.pojo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LabelData(
    val label: String? = null,
    val value: String? = null
)
