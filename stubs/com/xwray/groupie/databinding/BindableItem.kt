// Stand-in for Groupie's data-binding items (see com.xwray.groupie.Groupie.kt): the item's view is
// bound through DataBindingUtil, so the layout's own binding class is handed to bind().
package com.xwray.groupie.databinding

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.xwray.groupie.Item

class GroupieViewHolder<T : ViewDataBinding>(val binding: T) : com.xwray.groupie.GroupieViewHolder(binding.root)

abstract class BindableItem<T : ViewDataBinding> : Item<GroupieViewHolder<T>>() {
    override fun createViewHolder(itemView: View): GroupieViewHolder<T> =
        GroupieViewHolder(DataBindingUtil.bind<T>(itemView)!!)

    override fun bind(viewHolder: GroupieViewHolder<T>, position: Int) {
        bind(viewHolder.binding, position)
        viewHolder.binding.executePendingBindings()
    }

    override fun bind(viewHolder: GroupieViewHolder<T>, position: Int, payloads: List<Any>) {
        bind(viewHolder.binding, position, payloads)
        viewHolder.binding.executePendingBindings()
    }

    abstract fun bind(viewBinding: T, position: Int)

    open fun bind(viewBinding: T, position: Int, payloads: List<Any>) = bind(viewBinding, position)
}
