package com.zenletor.core.recycler

import android.util.SparseIntArray
import androidx.annotation.LayoutRes
import com.zenletor.core.recycler.entity.MultiItemEntity

/**
 * List adapter whose items pick their layout by [MultiItemEntity.itemType]; other items take type 0.
 */
abstract class BaseMultiListAdapter<T, VH : BaseViewHolder> : BaseListAdapter<T, VH>() {
    private val layouts = SparseIntArray()

    fun addItemType(type: Int, @LayoutRes layoutId: Int) = layouts.put(type, layoutId)

    override fun getDataItemViewType(position: Int) = (data[position] as? MultiItemEntity)?.itemType ?: 0

    override fun getLayoutId(viewType: Int) = layouts[viewType]
}
