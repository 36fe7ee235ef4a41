/*
 * Supplies a default a_2 value built by b_2.b with a zero Long.
 */
package cn.obbenix.community.dialog

import ui.a_2
import ui.b_2

internal object DefaultCommentStateProvider : () -> a_2 {
    override fun invoke(): a_2 = b_2.b(0L)
}
