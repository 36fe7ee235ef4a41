package cn.obbenix.app.login.pojo

import cn.obbenix.ui.dialogs.SelectItem
import java.io.Serializable

/**
 * A work type's pricing as the pricing picker answers it (JSON): [method] 0 by time, 1 by piece,
 * 2 not limited; the price [number] per [unit]; the pictures of past work (their URLs).
 */
data class PricingMethodBean(
    val workType: WorkTypeWrapper? = null,
    val number: String? = null,
    val unit: UnitBean? = null,
    val method: Int? = null,
    val pictures: List<String>? = null,
) : Serializable

/** A unit a work type is priced in. */
data class UnitBean(val code: String? = null, val name: String? = null, var isSelected: Boolean = false) : SelectItem {
    override val item: String? get() = name
}

/** A picture of past work: a picked file ([path]) until it is uploaded ([url]). */
data class PictureBean(val path: String? = null, val url: String? = null) : Serializable
