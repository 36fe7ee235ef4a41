/*
 * Serializable, immutable holder for one achievement record, whose every field is nullable, the
 * numeric achieveId included.
 */
package cn.obbenix.community.pojo

import java.io.Serializable

data class AchieveBean(
    val title: String?,
    val titleRichText: String?,
    val subTitle: String?,
    val projectName: String?,
    val achieveDate: String?,
    val achieveDateStr: String?,
    val surname: String?,
    val templateImg: String?,
    val templateType: String?,
    val achieveId: Long?
): Serializable
