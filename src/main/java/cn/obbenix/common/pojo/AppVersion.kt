package cn.obbenix.common.pojo

import com.squareup.moshi.JsonClass
import java.math.BigDecimal

/**
 * An app version as the back-end describes it (read by [AppVersionJsonAdapter]): its package
 * ([packageCode], [size], the 32- and 64-bit downloads) and whether the update is forced
 * ([isForce] 2).
 */
@JsonClass(generateAdapter = true)
data class AppVersion(
    val id: Long?,
    val versionCode: Long?,
    val name: String?,
    val packageCode: String?,
    val size: BigDecimal?,
    val url32: String?,
    val url64: String?,
    val isForce: Int = 0,
    val description: String?,
)
