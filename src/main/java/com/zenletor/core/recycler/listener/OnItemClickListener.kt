package com.zenletor.core.recycler.listener

import android.view.View
import com.zenletor.core.recycler.BaseListAdapter

fun interface OnItemClickListener {
    fun onItemClick(adapter: BaseListAdapter<*, *>, view: View, position: Int)
}
