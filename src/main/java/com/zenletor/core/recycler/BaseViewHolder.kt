/*
 * Provides a RecyclerView row holder with data binding access and view lookup by id that is cached
 * per holder.
 */
package com.zenletor.core.recycler

import android.util.SparseArray
import android.view.View

import androidx.annotation.IdRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val views by lazy { SparseArray<View>() }

    fun <VB : ViewDataBinding> getBinding(): VB? {
        // VB is not checked, so the caller must name the binding class that matches the row
        // layout.
        return DataBindingUtil.bind<VB>(itemView)
    }

    /** Runs [block] on this row's binding, when it has one. */
    fun <VB : ViewDataBinding> getBinding(block: VB.() -> Unit) {
        getBinding<VB>()?.block()
    }

    fun <T : View> findView(@IdRes id: Int): T? {
        var v = views.get(id)
        if (v == null) {
            v = itemView.findViewById(id)
            // A null result is stored too, so a missing id is searched again on every call. The
            // cast below gives null when the type does not match.
            views.put(id, v)
        }
        return v as? T
    }
}
