package cn.obbenix.app.login.pojo

import com.squareup.moshi.JsonClass

/** The product configuration the back-end keeps for the current organisation. */
@JsonClass(generateAdapter = true)
data class ProductVersionConfig(
    val productVersion: ProductVersion? = null,
    val configList: List<ProductConfigItem>? = null,
)

@JsonClass(generateAdapter = true)
data class ProductVersion(
    val code: String? = null,
    val name: String? = null,
)

@JsonClass(generateAdapter = true)
data class ProductConfigItem(
    val key: String? = null,
    val value: ProductConfigValue? = null,
    val status: Int? = null,
)

@JsonClass(generateAdapter = true)
data class ProductConfigValue(
    val startValue: String? = null,
)
