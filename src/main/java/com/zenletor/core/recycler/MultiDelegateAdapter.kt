package com.zenletor.core.recycler

/**
 * Multi-type list adapter whose items are bound by the function set with [setViewBinder].
 */
class MultiDelegateAdapter<T> : BaseMultiListAdapter<T, BaseViewHolder>() {
    private var binder: ((BaseViewHolder, T?, Int) -> Unit)? = null

    /**
     * One layout for every item.
     */
    fun registerItemType(layoutId: Int) = addItemType(0, layoutId)

    /**
     * Pairs of item type to layout.
     */
    fun registerItemType(vararg params: Pair<Int, Int>) = params.forEach { addItemType(it.first, it.second) }

    fun setViewBinder(binder: (holder: BaseViewHolder, item: T?, position: Int) -> Unit) {
        this.binder = binder
    }

    override fun convert(holder: BaseViewHolder, item: T?, position: Int) {
        binder?.invoke(holder, item, position)
    }
}
