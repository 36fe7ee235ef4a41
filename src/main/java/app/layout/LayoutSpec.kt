/*
 * Pairs a nullable layout resource id with spanSizes, an array of Int pairs that starts empty.
 */
package app.layout

import androidx.annotation.LayoutRes
import kotlin.Pair

/**
 * 布局说明实体类
 */
class LayoutSpec(
    @LayoutRes val layoutId: Int?
) {
    var spanSizes: Array<Pair<Int, Int>> = arrayOf()
}
