/*
 * Supplies a new SectionItem on each call, built with its no-argument constructor.
 */
package cn.obbenix.community.dialog

import cn.obbenix.ui.section.SectionItem

/**
 * 默认分段列表项提供器。
 */
internal object SectionItemProvider : () -> SectionItem {
    override fun invoke(): SectionItem = SectionItem()
}
