/*
 * Creates a new Groupie GroupAdapter on every call, so each caller gets its own instance.
 */
package cn.obbenix.community.dialog

import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

/**
 * 默认适配器提供器。
 */
internal object AdapterProvider : () -> GroupAdapter<GroupieViewHolder> {
    override fun invoke(): GroupAdapter<GroupieViewHolder> = GroupAdapter()
}
